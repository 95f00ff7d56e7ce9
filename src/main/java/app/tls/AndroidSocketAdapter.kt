/*
 * Declares a socket adapter whose constructor passes only the SSL socket class on to
 * BaseSocketAdapter.
 */
package app.tls

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class StandardAndroidSocketAdapter(
  sslSocketClass: Class<in SSLSocket>,
  sslSocketFactoryClass: Class<in SSLSocketFactory>,
  paramClass: Class<*>
) : BaseSocketAdapter(sslSocketClass) {

}
