package unnamed

import java.io.IOException

/** Opens a connection to the target server and proceeds to the next interceptor. */
object ConnectInterceptor : Interceptor {
  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val realChain = chain as RealInterceptorChain
    val exchange = realChain.call().initExchange(realChain)
    val connectedChain = realChain.copy(exchange = exchange)
    // The chain copy carries the new exchange, so later interceptors run over this connection.
    return connectedChain.proceed(realChain.request())
  }
}
