/*
 * Builds authorized RPC requests for filter lists and for saved-filter create, update and delete,
 * sends them through LsrApi.rpcRequest and turns each response into a typed result. Every public
 * method puts the AuthHolder access token into a Bearer Authorization header and runs on the io
 * scheduler, with results delivered on the ui scheduler. Optional ProductFilter lists are
 * converted to LsrProductFilterShort values the same way each time. The private mapper objects
 * convert the raw LsrRpcResponse by passing a Gson TypeToken type to mutate. No state is kept
 * between calls, so the methods can be called in any order.
 */
package ru.quasalor.market.model.interactor

import javax.inject.Inject
import ru.quasalor.market.entity.LsrProductFilterShort
import ru.quasalor.market.entity.LsrRpcCondition
import ru.quasalor.market.entity.LsrRpcQuery
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.LsrRpcValue
import ru.quasalor.market.entity.LsrUserProductFilter
import ru.quasalor.market.entity.ProductFilterResponse
import ru.quasalor.market.entity.UserFilterResponse
import ru.quasalor.market.entity.catalog.Category
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.model.data.server.client.AuthHolder
import unnamed.LsrApi
import unnamed.RpcErrors
import unnamed.SchedulerProvider
import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.Completable
import com.google.gson.reflect.TypeToken
import unnamed.toLsrProductFilterShort

class FilterInteractor @Inject constructor(
    accountInteractor: AccountInteractor,
    private val api: LsrApi,
    private val authHolder: AuthHolder,
    private val schedulers: SchedulerProvider
) {
    /**
     * Queries UserFilter objects whose categoryId equals the category's id, tagged as a Category
     * value; the second query slot is null here, while fetchProductFilters fills it with the
     * chosen filters.
     */
    fun fetchUserFilters(category: Category): Single<UserFilterResponse> {
        // The token is read when this method is called, not when the returned Single is
        // subscribed.
        return api.rpcRequest(LsrRpcRequest(
            "GetObjectList",
            mapOf(
                "type" to "UserFilter",
                "query" to LsrRpcQuery(
                    arrayListOf(
                        LsrRpcCondition(
                            "categoryId",
                            arrayListOf(LsrRpcValue(category.id, "Category")),
                            "="
                        )
                    ),
                    null,
                    arrayListOf()
                )
            ),
            mapOf("Authorization" to "Bearer ${authHolder.accessToken}")
        ))
            .map(UserFilterMapper)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }


    /**
     * Fetches Filter objects whose parentId matches the category, narrowed by the chosen filter
     * values; a null or empty productFilters sends an empty list.
     */
    fun fetchProductFilters(
        category: Category,
        productFilters: List<ProductFilter>?
    ): Single<ProductFilterResponse> {
        val filtersList = ArrayList<LsrProductFilterShort>()
        productFilters?.forEach {
            // Filters whose conversion returns null are dropped, so with three filters of which
            // one converts to null, two entries are sent.
            it.toLsrProductFilterShort()?.let(filtersList::add)
        }
        return api.rpcRequest(
            LsrRpcRequest(
                "GetObjectList",
                mapOf(
                    "type" to "Filter",
                    "query" to LsrRpcQuery(
                        arrayListOf(
                            LsrRpcCondition(
                                "parentId",
                                arrayListOf(LsrRpcValue(category.id, "Category")),
                                "="
                            )
                        ),
                        filtersList,
                        arrayListOf()
                    )
                ),
                mapOf("Authorization" to "Bearer ${authHolder.accessToken}")
            )
        )
            .map(ProductFilterMapper)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }


    /**
     * Creates a saved filter from the name, the category id and the converted filter values, and
     * maps the response to LsrUserProductFilter.
     */
    fun createFilter(
        name: String,
        category: Category,
        productFilters: List<ProductFilter>?
    ): Single<LsrUserProductFilter> {
        // Same null-dropping conversion as in fetchProductFilters; a null productFilters yields an
        // empty values list.
        val filtersList = ArrayList<LsrProductFilterShort>()
        productFilters?.forEach {
            it.toLsrProductFilterShort()?.let(filtersList::add)
        }
        return api.rpcRequest(
            LsrRpcRequest(
                "CreateFilter",
                mapOf(
                    "name" to name,
                    "categoryId" to category.id,
                    "values" to filtersList
                ),
                mapOf("Authorization" to "Bearer ${authHolder.accessToken}")
            )
        )
            .map(CreateFilterMapper)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /**
     * Sends name and newName side by side with the category id and the complete converted value
     * list, built as in createFilter.
     */
    fun updateFilter(
        name: String,
        newName: String,
        category: Category,
        productFilters: List<ProductFilter>?
    ): Single<LsrUserProductFilter> {
        val filtersList = ArrayList<LsrProductFilterShort>()
        productFilters?.forEach {
            it.toLsrProductFilterShort()?.let(filtersList::add)
        }
        return api.rpcRequest(
            LsrRpcRequest(
                "UpdateFilter",
                mapOf(
                    "name" to name,
                    "newName" to newName,
                    "categoryId" to category.id,
                    "values" to filtersList
                ),
                mapOf("Authorization" to "Bearer ${authHolder.accessToken}")
            )
        )
            .map(UpdateFilterMapper)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /**
     * Completes only when the response reports success; otherwise it fails with the error
     * RpcErrors builds from that response, so a server rejection reaches onError instead of
     * arriving as a value.
     */
    fun deleteFilter(
        name: String,
        category: Category
    ): Completable {
        return api.rpcRequest(
            LsrRpcRequest(
                "DeleteFilter",
                mapOf(
                    "name" to name,
                    "categoryId" to category.id
                ),
                mapOf("Authorization" to "Bearer ${authHolder.accessToken}")
            )
        )
            .flatMapCompletable {
                if (it.isSuccess) Completable.complete()
                else Completable.error(RpcErrors.fromResponse(it))
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /**
     * Each mapper creates an anonymous TypeToken subclass so the full target type survives erasure
     * and can be handed to mutate.
     */
    private object UserFilterMapper: Function<LsrRpcResponse, UserFilterResponse> {
        override fun apply(it: LsrRpcResponse): UserFilterResponse {
            val type = object: TypeToken<UserFilterResponse>() {}.type
            return it.mutate(type)
        }
    }

    private object ProductFilterMapper: Function<LsrRpcResponse, ProductFilterResponse> {
        override fun apply(it: LsrRpcResponse): ProductFilterResponse {
            val type = object: TypeToken<ProductFilterResponse>() {}.type
            return it.mutate(type)
        }
    }

    private object CreateFilterMapper: Function<LsrRpcResponse, LsrUserProductFilter> {
        override fun apply(it: LsrRpcResponse): LsrUserProductFilter {
            val type = object: TypeToken<LsrUserProductFilter>() {}.type
            return it.mutate(type)
        }
    }

    private object UpdateFilterMapper: Function<LsrRpcResponse, LsrUserProductFilter> {
        override fun apply(it: LsrRpcResponse): LsrUserProductFilter {
            val type = object: TypeToken<LsrUserProductFilter>() {}.type
            return it.mutate(type)
        }
    }
}
