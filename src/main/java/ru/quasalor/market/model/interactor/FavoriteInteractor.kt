/*
 * Manages the user's favorites through RPC calls that carry a Bearer header. The header is built
 * from the access token at the moment each call is created. Successful sync, add and remove calls
 * update FavoritesHolder, which in turn feeds observeFavoriteIds. loadFavoriteProducts pages
 * through the server's favorites list and marks each item with the current contract state. The RPC
 * calls subscribe on io and deliver results on ui.
 */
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
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.Completable
import com.google.gson.reflect.TypeToken

class FavoriteInteractor @Inject constructor(
        private val accountInteractor: AccountInteractor,
        private val api: LsrApi,
        private val authHolder: AuthHolder,
        private val favoritesHolder: FavoritesHolder,
        private val schedulers: SchedulerProvider) {

    fun observeFavoriteIds(): Observable<List<String>> {
        // No subscribeOn is applied, so emissions come from the holder's own thread and only
        // delivery is moved to ui.
        return favoritesHolder.favoriteIdsObservable.observeOn(schedulers.ui())
    }

    val favoriteIds get() = favoritesHolder.favoriteIds

    /**
     * productId is the paging offset. With null, pageQuery is sent as null. With "p42", it becomes
     * {"offsetId": LsrRpcValue("p42", "Product")}. A null sort sends sorts as null, and a non-null
     * sort sends a one-element list.
     */
    fun loadFavoriteProducts(productId: String?, sort: LsrSort?): Single<ProductListResponse> {
        return api.rpcRequest(LsrRpcRequest(
                method = "GetObjectList",
                params = mapOf(
                        "type" to "Favorites",
                        "query" to LsrRpcQuery(arrayListOf(), sorts = sort?.let { arrayListOf(it) }),
                        "pageQuery" to productId?.let { mapOf("offsetId" to LsrRpcValue(it, "Product")) }
                ),
                headers = mapOf("Authorization" to "Bearer ${authHolder.accessToken}"))
        ).map(Function {
            it.mutate<ProductListResponse>(object : TypeToken<ProductListResponse>() {}.type).apply {
                // Every item gets the same value: true when the current contract is not a stub.
                // getCurrentContract is called again for each item.
                items?.forEach { product -> product.hasContract = !accountInteractor.getCurrentContract().isStub }
            }
        }).subscribeOn(schedulers.io()).observeOn(schedulers.ui())
    }

    fun syncFavoriteIds(): Completable {
        return api
                .rpcRequest(LsrRpcRequest(method = "FavoritesProductsIds", headers = mapOf("Authorization" to "Bearer ${authHolder.accessToken}")))
                .map(Function {
                    // When data is absent, an empty list is produced but the holder is left alone,
                    // so previously stored ids remain. A null productIds also skips the update.
                    // ignoreElement discards the mapped list either way.
                    if (it.data == null) {
                        arrayListOf<String>()
                    } else {
                        it.mutate<FavoriteIdsListResponse>(object : TypeToken<FavoriteIdsListResponse>() {}.type)
                                .productIds
                                ?.also { favoritesHolder.favoriteIds = it }
                    }
                })
                .ignoreElement().subscribeOn(schedulers.io()).observeOn(schedulers.ui())
    }

    fun addFavorite(productId: String): Completable {
        return api.rpcRequest(LsrRpcRequest(
                method = "AddToFavorites",
                params = mapOf("productId" to productId),
                headers = mapOf("Authorization" to "Bearer ${authHolder.accessToken}")))
                .doOnSuccess {
                    // The local set changes only after the server call succeeds, so a failed
                    // request leaves the holder as it was.
                    favoritesHolder.addFavorite(productId)
                }
                .ignoreElement().subscribeOn(schedulers.io()).observeOn(schedulers.ui())
    }

    fun removeFavorite(productId: String): Completable {
        return api.rpcRequest(LsrRpcRequest(
                method = "RemoveFromFavorites",
                params = mapOf("productId" to productId),
                headers = mapOf("Authorization" to "Bearer ${authHolder.accessToken}")))
                .doOnSuccess {
                    // This mirrors addFavorite: the id is dropped from the holder only after a
                    // successful server response.
                    favoritesHolder.removeFavorite(productId)
                }
                .ignoreElement().subscribeOn(schedulers.io()).observeOn(schedulers.ui())
    }

    fun toggleFavorite(productShort: ProductShort): Completable {
        // The call is chosen from the flag on productShort, not from the holder's ids. For
        // example, isFavorite false sends AddToFavorites for productShort.id.
        return if (!productShort.isFavorite) addFavorite(productShort.id) else removeFavorite(productShort.id)
    }
}
