package app.tls

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

/**
 * Configures TLS extensions on a socket and reads back the negotiated protocol.
 */
interface SocketAdapter {
  fun isSupported(): Boolean

  fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)
  /**
   * Null when no protocol can be reported for this socket.
   */
  fun getSelectedProtocol(sslSocket: SSLSocket): String?
  /**
   * Returns true if this adapter can be used for `sslSocket`.
   */
  fun matchesSocket(sslSocket: SSLSocket): Boolean
}
