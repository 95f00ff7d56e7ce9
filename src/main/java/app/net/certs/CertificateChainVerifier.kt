/*
 * Defines a contract that checks a host's certificate chain and either returns a list of
 * certificates or throws SSLPeerUnverifiedException.
 */
package app.net.certs

import java.security.cert.Certificate
import javax.net.ssl.SSLPeerUnverifiedException

abstract class CertificateChainVerifier {
    @Throws(SSLPeerUnverifiedException::class)
    abstract fun verifyChain(host: String, chain: List<Certificate>): List<Certificate>
}
