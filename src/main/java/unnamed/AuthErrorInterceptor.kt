/*
 * Checks each JSON reply's HTTP status and the statusCode of its LsrRpcResponse envelope, then
 * decides whether to pass the reply on, retry it or throw. A 401 in either field, when an
 * authenticator is set, produces a replacement request; that request is sent once and its reply is
 * returned without these checks. An RPC error inside an HTTP 200 becomes an RpcErrors exception,
 * and an HTTP 4xx becomes a ServerError.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.Interceptor
import okhttp3.Response
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.model.data.server.ServerError
import ru.quasalor.market.model.data.server.client.Authenticator
import timber.log.Timber

class AuthErrorInterceptor(private val authenticator: Authenticator? = null) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val response = chain.proceed(chain.request())
        // Only JSON replies are RPC envelopes; file downloads pass through untouched.
        if (response.body?.contentType()?.subtype != "json") return response

        // Peeking leaves the original body unread, so returned replies can still be consumed
        // downstream.
        val rawResponse = response.peekBody(Long.MAX_VALUE).string()
        val lsrResponse: LsrRpcResponse = Gson().fromJson(rawResponse, LsrRpcResponse::class.java)

        val httpCode = response.code
        val rpcCode = lsrResponse.statusCode

        if (httpCode >= 400 || rpcCode >= 400) {
            Timber.e("Error response - ${response.code} - $rawResponse")
        }

        if (authenticator != null && (rpcCode == 401 || httpCode == 401)) {
            val request = authenticator.authenticate(response)
            response.close()
            return chain.proceed(request)
        }

        // For example, HTTP 200 with statusCode 404 throws here, but statusCode 304 does not.
        if (httpCode == 200 && rpcCode in 400..500) {
            response.close()
            throw RpcErrors.fromResponse(lsrResponse)
        }

        if (httpCode == 200 && rpcCode == 304) {
            return response
        }

        // HTTP codes above 500 fall into this branch and are returned unchanged.
        if (httpCode !in 400..500) {
            return response
        } else {
            Timber.e("Error response - ${response.code} - $rawResponse")
            throw ServerError(
                httpCode,
                Gson().fromJson(response.body?.string(), ErrorMapTypeToken().type)
            )
        }
    }

    class ErrorMapTypeToken : TypeToken<Map<String?, Any?>?>()
}
