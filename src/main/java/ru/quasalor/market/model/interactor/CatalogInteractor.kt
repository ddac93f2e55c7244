/*
 * Builds catalogue RPC queries for categories, products, search and product details, sent with the
 * current bearer token. List calls go through request as GetObjectList, and the detail call goes
 * through call as GetObject. Replies are parsed into the reified result type and delivered on the
 * ui scheduler. Products coming back are marked with whether AccountInteractor currently reports a
 * non-stub contract.
 */
package ru.quasalor.market.model.interactor

import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import javax.inject.Inject
import ru.quasalor.market.entity.CategoryListResponse
import ru.quasalor.market.entity.LsrRpcCondition
import ru.quasalor.market.entity.LsrRpcQuery
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.LsrRpcValue
import ru.quasalor.market.entity.LsrSort
import ru.quasalor.market.entity.ProductListResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.ProductFull
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.model.data.server.client.AuthHolder
import unnamed.LsrApi
import unnamed.SchedulerProvider
import unnamed.toLsrProductFilterShort

class CatalogInteractor @Inject constructor(
    private val api: LsrApi,
    private val authHolder: AuthHolder,
    private val accountInteractor: AccountInteractor,
    private val schedulers: SchedulerProvider
) {
    /**
     * A null items list from the server becomes an empty list.
     */
    fun getCategories(): Single<List<Category>> =
        request<CategoryListResponse>(mapOf("type" to "Category")).map { it.items.orEmpty() }

    fun getSubcategories(category: Category, filters: List<ProductFilter>?): Single<CategoryListResponse> =
        request(mapOf("type" to "Category", "query" to query("parentId", category.id, "Category", filters, null)))

    fun getProducts(category: Category, lastProductId: String?, filters: List<ProductFilter>, sort: LsrSort): Single<ProductListResponse> =
        products(query("categoryId", category.id, "Category", filters, sort), lastProductId)

    /**
     * Matches the title with the like operation against the raw text. Filters are not applied,
     * only the one sort.
     */
    fun search(text: String, startWithProductId: String?, sort: LsrSort): Single<ProductListResponse> =
        products(LsrRpcQuery(arrayListOf(LsrRpcCondition("title", arrayListOf(LsrRpcValue(text, "String")), "like")), sorts = arrayListOf(sort)), startWithProductId)

    fun getProductFull(product: ProductShort): Single<ProductFull> =
        call<ProductFull>("GetObject", mapOf("type" to "Product", "id" to product.id))
            .doOnSuccess { it.hasContract = hasContract() }

    /**
     * The first page sends a null pageQuery. For later pages the last id is wrapped as an offset
     * typed Product, e.g. "p42" gives pageQuery offsetId = LsrRpcValue("p42", "Product"). A null
     * items list is skipped.
     */
    private fun products(query: LsrRpcQuery, lastProductId: String?): Single<ProductListResponse> =
        request<ProductListResponse>(mapOf(
            "type" to "Product",
            "query" to query,
            "pageQuery" to lastProductId?.let { mapOf("offsetId" to LsrRpcValue(it, "Product")) }
        )).doOnSuccess { response -> response.items?.forEach { it.hasContract = hasContract() } }

    /**
     * Builds one equality condition on field. Filters whose toLsrProductFilterShort gives null are
     * dropped, and a null filter list stays null. A sort becomes a one-element list, or null when
     * absent.
     */
    private fun query(field: String, id: String, type: String, filters: List<ProductFilter>?, sort: LsrSort?) = LsrRpcQuery(
        arrayListOf(LsrRpcCondition(field, arrayListOf(LsrRpcValue(id, type)), "=")),
        filters?.mapNotNull { it.toLsrProductFilterShort() },
        sort?.let { arrayListOf(it) }
    )

    /**
     * Re-read for every item, so the marks reflect the contract at the moment the response
     * arrives.
     */
    private fun hasContract() = !accountInteractor.getCurrentContract().isStub

    private inline fun <reified T> request(params: Map<String, Any?>): Single<T> = call("GetObjectList", params)

    /**
     * The token is read when call builds the request. Because the function is reified,
     * TypeToken<T> keeps the real generic type, such as ProductListResponse, for mutate.
     */
    private inline fun <reified T> call(method: String, params: Map<String, Any?>): Single<T> =
        api.rpcRequest(LsrRpcRequest(method, params, mapOf("Authorization" to "Bearer ${authHolder.accessToken}")))
            .map { it.mutate<T>(object : TypeToken<T>() {}.type) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
}
