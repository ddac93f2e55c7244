/*
 * Turns an RPC reply into an unchecked ApiError carrying its status code and both messages; the
 * exception's message is errorMessage, which may be null.
 */
package unnamed

import ru.quasalor.market.entity.LsrRpcResponse

/**
 * An RPC reply whose statusCode is an error.
 */
class ApiError(val details: Details) : RuntimeException(details.errorMessage) {
    class Details(val errorCode: Int, val errorMessage: String?, val userMessage: String?)
}

object RpcErrors {
    fun fromResponse(response: LsrRpcResponse) =
        ApiError(ApiError.Details(response.statusCode, response.errorMessage, response.userMessage))
}
