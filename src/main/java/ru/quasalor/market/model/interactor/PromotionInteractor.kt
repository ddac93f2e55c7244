/*
 * Loads promotions, and the products inside a promotion, through authorized GetObjectList RPC
 * calls, converting responses to typed lists with Gson TypeToken types and mutate. fetchPromotions
 * records in hasPromotions whether its last successful response had items. fetchPromotionProducts
 * marks each product with whether AccountInteractor's current contract is not a stub. Both take an
 * optional id that becomes the offsetId of a pageQuery. Requests run on the io scheduler and
 * deliver on the ui scheduler.
 */
package ru.quasalor.market.model.interactor

import javax.inject.Inject
import ru.quasalor.market.entity.LsrRpcCondition
import ru.quasalor.market.entity.LsrRpcQuery
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.LsrRpcValue
import ru.quasalor.market.entity.ProductListResponse
import ru.quasalor.market.entity.PromotionListResponse
import ru.quasalor.market.entity._global.ConfigurationObject
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.model.data.server.client.AuthHolder
import ru.quasalor.market.model.data.server.client.ConfigurationHolder
import unnamed.LsrApi
import unnamed.SchedulerProvider
import io.reactivex.functions.Function
import io.reactivex.Single
import com.google.gson.reflect.TypeToken

class PromotionInteractor @Inject constructor(
    private val accountInteractor: AccountInteractor,
    private val api: LsrApi,
    private val configurationHolder: ConfigurationHolder,
    private val authHolder: AuthHolder,
    private val schedulers: SchedulerProvider
) {
    /**
     * Written only by fetchPromotions on success, so it stays false until that call succeeds and
     * keeps its last value after a failed call.
     */
    var hasPromotions = false

    /**
     * Falls back to an empty string when the loaded configuration or its promotion icon is null.
     */
    val promotionIcon: String
        get() = configurationHolder.configuration.configuration
            ?.let(ConfigurationObject::promotionIcon)
            ?: ""

    fun fetchPromotionProducts(promoId: String, productId: String?): Single<ProductListResponse> {
        return api.rpcRequest(
            LsrRpcRequest(
                "GetObjectList",
                mapOf(
                    "type" to "ProductsInPromotion",
                    "query" to LsrRpcQuery(
                        arrayListOf(
                            LsrRpcCondition(
                                "promotionId",
                                arrayListOf(LsrRpcValue(promoId, "Promotion")),
                                "="
                            )
                        ),
                        arrayListOf(),
                        arrayListOf()
                    ),
                    "pageQuery" to productId?.let {
                        // With productId null the pageQuery entry is null; with "42" it becomes
                        // offsetId = LsrRpcValue("42", "Product").
                        mapOf("offsetId" to LsrRpcValue(it, "Product"))
                    }
                ),
                mapOf("Authorization" to "Bearer ${authHolder.accessToken}")
            )
        )
            .map(object: Function<LsrRpcResponse, ProductListResponse> {
                override fun apply(it: LsrRpcResponse): ProductListResponse {
                    val type = object: TypeToken<ProductListResponse>() {}.type
                    return it.mutate<ProductListResponse>(type).also {
                        // Every product gets the same flag, from a fresh getCurrentContract call
                        // per product; a null or empty items list leaves nothing to mark. This
                        // runs before observeOn, so it runs off the ui scheduler.
                        it.items?.forEach { product ->
                            product.hasContract = !accountInteractor.getCurrentContract().isStub
                        }
                    }
                }

            })
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    fun fetchPromotions(promoId: String?): Single<PromotionListResponse> {
        return api.rpcRequest(
            LsrRpcRequest(
                "GetObjectList",
                mapOf(
                    "type" to "Promotion",
                    "pageQuery" to promoId?.let {
                        mapOf("offsetId" to LsrRpcValue(it, "Promotion"))
                    }
                ),
                mapOf("Authorization" to "Bearer ${authHolder.accessToken}")
            )
        )
            .map(PromotionListMapper)
            .doOnSuccess {
                // Three items give true, while an empty or null items list gives false; the flag
                // is set before the list is moved to the ui scheduler.
                hasPromotions = (it.items?.size ?: 0) > 0
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    private object PromotionListMapper : Function<LsrRpcResponse, PromotionListResponse> {
        override fun apply(it: LsrRpcResponse): PromotionListResponse {
            val type = object : TypeToken<PromotionListResponse>() {}.type
            return it.mutate(type)
        }
    }
}
