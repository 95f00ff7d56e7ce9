/*
 * Forwards TLS extension setup and protocol lookup to a socket adapter built by a factory. Neither
 * forwarding call has a delegate at first: whichever runs first on a socket the factory supports
 * creates it, under a lock on this object, and it is then reused for every later socket.
 */
package app.tls

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

class DelegatingSocketAdapter(adapterFactory: AdapterFactory) : SocketAdapter {
  interface AdapterFactory {
    fun isSupported(sslSocket: SSLSocket): Boolean
    fun createAdapter(sslSocket: SSLSocket): SocketAdapter?
  }

  private val adapterFactory: AdapterFactory
  /**
   * Stays null until a supported socket arrives, or while the factory returns null, so later calls
   * try again. With no delegate, both calls do nothing; getSelectedProtocol then returns null.
   */
  private var delegate: SocketAdapter? = null

  init {
    this.adapterFactory = adapterFactory
  }

  override fun matchesSocket(sslSocket: SSLSocket): Boolean {
    return adapterFactory.isSupported(sslSocket)
  }

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    val adapter = synchronized(this) {
      if (delegate == null && adapterFactory.isSupported(sslSocket)) {
        delegate = adapterFactory.createAdapter(sslSocket)
      }
      delegate
    }

    return adapter?.getSelectedProtocol(sslSocket)
  }

  override fun isSupported(): Boolean {
    return true
  }

  override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
    val adapter = synchronized(this) {
      if (delegate == null && adapterFactory.isSupported(sslSocket)) {
        delegate = adapterFactory.createAdapter(sslSocket)
      }
      delegate
    }

    adapter?.configureTlsExtensions(sslSocket, hostname, protocols)
  }
}
