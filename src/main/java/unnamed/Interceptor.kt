/*
 * Declares a hook that gets a chain exposing the request, connection and call, and must return a
 * response, possibly by passing a request to proceed.
 */
package unnamed

import java.io.IOException
import okhttp3.Call
import okhttp3.Connection
import okhttp3.Request
import okhttp3.Response

interface Interceptor {

    @Throws(IOException::class)
    fun intercept(chain: Chain): Response

    companion object

    interface Chain {
        fun request(): Request

        @Throws(IOException::class)
        fun proceed(request: Request): Response

        fun connection(): Connection

        fun call(): Call
    }
}
