package app.tls

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

// Stand-in for OkHttp's internal Android socket adapter that app.tls.StandardAndroidSocketAdapter
// extends: ALPN through the platform's SSLParameters, for sockets of the given class.
open class BaseSocketAdapter(private val sslSocketClass: Class<in SSLSocket>) : SocketAdapter {
  override fun isSupported(): Boolean = true

  override fun matchesSocket(sslSocket: SSLSocket): Boolean = sslSocketClass.isInstance(sslSocket)

  /**
   * Ignores hostname; OkHttp's adapter sets it and session tickets.
   */
  override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
    if (!matchesSocket(sslSocket)) return
    val parameters = sslSocket.sslParameters
    parameters.applicationProtocols = protocols.filter { it != Protocol.HTTP_1_0 }.map { it.toString() }.toTypedArray()
    sslSocket.sslParameters = parameters
  }

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
    if (matchesSocket(sslSocket)) sslSocket.applicationProtocol?.takeIf { it.isNotEmpty() } else null
}
