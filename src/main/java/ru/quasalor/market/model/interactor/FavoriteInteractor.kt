package ru.quasalor.market.model.interactor

import javax.inject.Inject
import ru.quasalor.market.entity.FavoriteIdsListResponse
import ru.quasalor.market.entity.LsrRpcQuery
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.LsrRpcValue
import ru.quasalor.market.entity.LsrSort
import ru.quasalor.market.entity.ProductListResponse
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.model.data.server.client.AuthHolder
import ru.quasalor.market.model.data.server.client.FavoritesHolder
import unnamed.LsrApi
import unnamed.SchedulerProvider
import unnamed.bk1
import unnamed.jl1
import unnamed.kk1
import unnamed.pj1
import unnamed.qh1

class FavoriteInteractor @Inject constructor(
        private val accountInteractor: AccountInteractor,
        private val api: LsrApi,
        private val authHolder: AuthHolder,
        private val favoritesHolder: FavoritesHolder,
        private val schedulers: SchedulerProvider) {

    fun observeFavoriteIds(): bk1<List<String>> {
        return favoritesHolder.favoriteIdsObservable
    }

    /**
     * Reads the holder's ids at call time; observeFavoriteIds gives updates.
     */
    val favoriteIds get() = favoritesHolder.favoriteIds

    fun loadFavoriteProducts(productId: String?, sort: LsrSort?): kk1<ProductListResponse> {
        return api.rpcRequest(LsrRpcRequest(
                type = "GetObjectList",
                query = mapOf(
                        "type" to "Favorites",
                        "query" to LsrRpcQuery(arrayListOf(), sorts = sort?.let { arrayListOf(it) }),
                        "pageQuery" to productId?.let { mapOf("offsetId" to LsrRpcValue(it, "Product")) }
                ),
                additionalHeaders = mapOf("Authorization" to "Bearer ${authHolder.accessToken}"))
        ).m(jl1 {
            it.mutate<ProductListResponse>(object : qh1<ProductListResponse>() {}.type).apply {
                // Every product in a page gets the same flag: true unless the current contract is
                // a stub.
                items?.forEach { product -> product.hasContract = !accountInteractor.currentContract.isStub }
            }
        }).q(schedulers.io()).n(schedulers.ui())
    }

    fun syncFavoriteIds(): pj1 {
        return api
                .rpcRequest(LsrRpcRequest(type = "FavoritesProductsIds", additionalHeaders = mapOf("Authorization" to "Bearer ${authHolder.accessToken}")))
                .m(jl1 {
                    // With no data, an empty list is produced and the holder's ids are left
                    // unchanged.
                    if (it.data == null) {
                        arrayListOf<String>()
                    } else {
                        it.mutate<FavoriteIdsListResponse>(object : qh1<FavoriteIdsListResponse>() {}.type)
                                .productIds
                                ?.also { favoritesHolder.favoriteIds = it }
                    }
                })
                .l().m(schedulers.io()).j(schedulers.ui())
    }

    fun addFavorite(productId: String): pj1 {
        return api.rpcRequest(LsrRpcRequest(
                type = "AddToFavorites",
                query = mapOf("productId" to productId),
                additionalHeaders = mapOf("Authorization" to "Bearer ${authHolder.accessToken}")))
                .g {
                    // The holder changes only after the server call succeeds, so a failed request
                    // leaves local ids as they were.
                    favoritesHolder.addFavorite(productId)
                }
                .l().m(schedulers.io()).j(schedulers.ui())
    }

    fun removeFavorite(productId: String): pj1 {
        return api.rpcRequest(LsrRpcRequest(
                type = "RemoveFromFavorites",
                query = mapOf("productId" to productId),
                additionalHeaders = mapOf("Authorization" to "Bearer ${authHolder.accessToken}")))
                .g {
                    // As with adding, the local id is removed only after the server confirms.
                    favoritesHolder.removeFavorite(productId)
                }
                .l().m(schedulers.io()).j(schedulers.ui())
    }

    fun toggleFavorite(productShort: ProductShort): pj1 {
        // The choice follows the isFavorite flag on the given snapshot, not the holder's current
        // ids.
        return if (!productShort.isFavorite) addFavorite(productShort.id) else removeFavorite(productShort.id)
    }
}
