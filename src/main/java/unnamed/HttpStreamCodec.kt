package unnamed

import java.io.IOException
import okhttp3.Request as HttpRequest
import okhttp3.Response as HttpResponse
import okhttp3.internal.connection.RealConnection as HttpConnection
import okio.Sink as BodySink
import okio.Source as BodySource

/**
 * One HTTP exchange over a socket: write the request, then read the response. All methods but
 * cancel and getConnection may throw IOException.
 */
interface HttpStreamCodec {
    fun getConnection(): HttpConnection?

    /**
     * Maps HTTP request bytes into the socket.
     */
    @Throws(IOException::class)
    fun createRequestBody(request: HttpRequest, contentLength: Long): BodySink

    /**
     * Sends request headers to the socket.
     */
    @Throws(IOException::class)
    fun writeRequestHeaders(request: HttpRequest)

    /**
     * Push any cached request bytes to the end of the socket.
     */
    @Throws(IOException::class)
    fun flushRequest()

    /**
     * Push any cached request bytes to the end of the socket, and complete
     * transmission.
     */
    @Throws(IOException::class)
    fun finishRequest()

    /**
     * Parses the response headers read from the socket.
     */
    @Throws(IOException::class)
    fun readResponseHeaders(expectContinue: Boolean): HttpResponse.Builder?

    /**
     * Returns the length of the HTTP response body, as specified by the response
     * headers.
     */
    @Throws(IOException::class)
    fun responseContentLength(response: HttpResponse): Long

    /**
     * Returns a source that reads the response from the socket.
     */
    @Throws(IOException::class)
    fun openResponseBody(response: HttpResponse): BodySource

    /**
     * Cancel this exchange.
     */
    fun cancel()

    /**
     * Empty named companion, so the interface name can also be used as a value.
     */
    companion object Sentinel
}
