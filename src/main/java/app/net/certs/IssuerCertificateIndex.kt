/*
 * Indexes CA certificates by subject name so that a certificate's issuer can be found by its
 * issuer name and then confirmed by its signature. The constructor fills the map once. Each lookup
 * then narrows to the CAs with that name and tests their keys in insertion order.
 */
package app.net.certs

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal
import okhttp3.internal.tls.TrustRootIndex

class IssuerCertificateIndex(
    vararg caCerts: X509Certificate
) : TrustRootIndex {

    /**
     * Several CAs can share one subject name, so each name maps to a set. LinkedHashSet keeps
     * insertion order and drops duplicate certificates.
     */
    val certificatesByIssuer = LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>>()

    init {
        for (caCert in caCerts) {
            val principal = caCert.subjectX500Principal
            certificatesByIssuer.getOrPut(principal) { LinkedHashSet() }.add(caCert)
        }
    }

    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        val issuerPrincipal = cert.issuerX500Principal
        val candidates = certificatesByIssuer[issuerPrincipal] ?: return null
        // The issuer is the first candidate whose public key verifies the certificate's signature.
        return candidates.firstOrNull { candidate ->
            try {
                cert.verify(candidate.publicKey)
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * Equality and the hash code depend only on the map contents, so two indexes built from the
     * same certificates in the same order compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other === this || other is IssuerCertificateIndex &&
            other.certificatesByIssuer == certificatesByIssuer
    }

    override fun hashCode(): Int = certificatesByIssuer.hashCode()
}
