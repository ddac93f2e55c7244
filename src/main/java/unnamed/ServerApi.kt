/*
 * Retrofit call that POSTs the request body to api/rpc and emits one parsed response, or an error,
 * through the Single.
 */
package unnamed

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.LsrRpcResponse

interface ServerApi {
    @POST("api/rpc")
    fun rpcRequest(@Body request: LsrRpcRequest): Single<LsrRpcResponse>
}
