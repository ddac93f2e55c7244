/*
 * Retrofit declarations for two calls, an RPC post and a country lookup, each delivered as an
 * RxJava Single of one response or an error.
 */
package unnamed

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import ru.quasalor.market.entity.CountryResponse
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.LsrRpcResponse

interface LsrApi {
    @POST("api/rpc")
    fun rpcRequest(@Body request: LsrRpcRequest): Single<LsrRpcResponse>

    @GET("api/country")
    fun getCountry(): Single<CountryResponse>
}
