package app.net.certs

import java.security.cert.X509Certificate

// Stand-in for OkHttp's internal trust-root index that app.net.certs.IssuerCertificateIndex implements.
interface CertificateIssuerLookup {
    fun findIssuer(cert: X509Certificate): X509Certificate?
}
