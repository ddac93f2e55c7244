/*
 * Sends order, transaction, payment, feedback and pickup-point RPCs with the current bearer token,
 * and fetches files through a separate download API. Every RPC goes through rpc, which subscribes
 * on io and delivers on ui. call and list add parsing into a reified type and paging on top of it.
 * Two subjects hold pickup-point state: the loaded list and the chosen point. Order filtering
 * reads the selected contract and the OrderFilterHolder at the moment a query is built.
 */
package ru.quasalor.market.model.interactor

import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Response
import ru.quasalor.market.entity.LsrRpcCondition
import ru.quasalor.market.entity.LsrRpcQuery
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.LsrRpcValue
import ru.quasalor.market.entity.LsrSort
import ru.quasalor.market.entity.OrderListResponse
import ru.quasalor.market.entity.TransactionListResponse
import ru.quasalor.market.entity.cart.Cart
import ru.quasalor.market.entity.cart.delivery.AddressInfo
import ru.quasalor.market.entity.cart.delivery.PickupPoint
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.entity.mutateList
import ru.quasalor.market.entity.order.FactOrder
import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.entity.order.OrderFilter
import ru.quasalor.market.model.data.server.cart.CartHolder
import ru.quasalor.market.model.data.server.client.AuthHolder
import ru.quasalor.market.model.data.server.client.ContractHolder
import ru.quasalor.market.model.data.server.client.OrderFilterHolder
import unnamed.FileDownloadApi
import unnamed.FilterResponseSource
import unnamed.SchedulerProvider
import unnamed.ServerApi

class OrderInteractor @Inject constructor(
    private val cartHolder: CartHolder,
    private val contractHolder: ContractHolder,
    private val orderFilterHolder: OrderFilterHolder,
    private val authHolder: AuthHolder,
    private val api: ServerApi,
    private val fileApi: FileDownloadApi,
    sessionHolder: AuthHolder,
    private val schedulers: SchedulerProvider
) {
    /**
     * Created without a value, so observers receive nothing until loadPickupPoints succeeds. After
     * that, the latest list is replayed to new subscribers.
     */
    private val pickupPoints = BehaviorSubject.create<List<PickupPoint>>()
    /**
     * Starts with an empty source, so an observer always gets a value at once, even before any
     * selection.
     */
    private val selectedPickupPoint = BehaviorSubject.createDefault(FilterResponseSource.empty<PickupPoint>())

    /** The cart is emptied once the server has taken the order. */
    fun createOrder(addressInfo: AddressInfo): Single<Order> =
        call<Order>("CreateOrder", mapOf(
            "address" to addressInfo.address,
            "comment" to addressInfo.comment,
            "pickupPointId" to addressInfo.pickupPointId
        )).doOnSuccess {
            // Only the items are cleared. The previous suggestions are kept, and updateContract is
            // called as publish does in CartInteractor. On an error the cart is left untouched.
            cartHolder.cart = Cart(emptyList(), cartHolder.cart.suggestions)
            cartHolder.updateContract()
        }

    /** The selected contract (unless a stub) and the order filter narrow the list. */
    fun getOrders(lastOrderId: String?, sort: LsrSort): Single<OrderListResponse> {
        // Conditions are added as contract, then account, then status. Example: non-stub contract
        // "c1", filter account "a1" and statuses ["s1", "s2"] give contractId = c1 (Contract),
        // accountId = a1 (Account) and status in [s1, s2] (String). A stub contract with a null
        // filter sends an empty list and only the sort.
        val conditions = arrayListOf<LsrRpcCondition>()
        contractHolder.selectedContract.takeUnless { it.isStub }?.let { conditions += condition("contractId", "Contract", listOf(it.id)) }
        orderFilterHolder.orderFilter?.let { filter ->
            filter.account?.let { conditions += condition("accountId", "Account", listOf(it)) }
            if (filter.statusList.isNotEmpty()) conditions += condition("status", "String", filter.statusList, "in")
        }
        return list("Order", LsrRpcQuery(conditions, sorts = arrayListOf(sort)), lastOrderId)
    }

    /**
     * The result is a list response narrowed to that one id, with no paging offset.
     */
    fun getOrder(orderId: String): Single<OrderListResponse> =
        list("Order", LsrRpcQuery(arrayListOf(condition("id", "Order", listOf(orderId)))), null)

    /**
     * Sends no conditions at all, so neither the contract nor the order filter narrows it. id
     * serves only as the paging offset, typed Transaction.
     */
    fun getTransactions(id: String?, sort: LsrSort): Single<TransactionListResponse> =
        list("Transaction", LsrRpcQuery(arrayListOf(), sorts = arrayListOf(sort)), id)

    fun getOrderFilter(): OrderFilter? = orderFilterHolder.orderFilter

    fun setOrderFilter(orderFilter: OrderFilter?) {
        orderFilterHolder.orderFilter = orderFilter
    }

    fun observeOrderFilter(): Observable<FilterResponseSource<OrderFilter>> = orderFilterHolder.orderFilterObservable

    /**
     * The raw response is returned unparsed.
     */
    fun initPayment(factOrder: FactOrder): Single<LsrRpcResponse> =
        rpc("InitPayment", mapOf("orderId" to factOrder.id))

    /**
     * requestId is sent under the orderId key, as in sendRate.
     */
    fun repeatRequest(requestId: String): Completable = rpc("RepeatOrder", mapOf("orderId" to requestId)).ignoreElement()

    /**
     * A null orderId is sent as a null entry in the parameter map.
     */
    fun sendQuestion(orderId: String?, comment: String, email: String): Completable =
        rpc("SendQuestion", mapOf("orderId" to orderId, "comment" to comment, "email" to email)).ignoreElement()

    fun sendRate(requestId: String, text: String, rating: Int): Completable =
        rpc("RateOrder", mapOf("orderId" to requestId, "rating" to rating, "comment" to text)).ignoreElement()

    /**
     * The items list is parsed into PickupPoints and pushed on the ui scheduler. A failed load
     * leaves the subject's previous list in place.
     */
    fun loadPickupPoints(): Completable =
        rpc("GetObjectList", mapOf("type" to "PickupPoint"))
            .doOnSuccess { pickupPoints.onNext(it.mutateList(object : TypeToken<List<PickupPoint>>() {}.type, "items")) }
            .ignoreElement()

    fun observePickupPoints(): Observable<List<PickupPoint>> = pickupPoints

    fun observePickupPoint(): Observable<FilterResponseSource<PickupPoint>> = selectedPickupPoint

    /**
     * The point is wrapped in a filled source and replayed to every later observer of
     * observePickupPoint.
     */
    fun selectPickupPoint(pickupPoint: PickupPoint) = selectedPickupPoint.onNext(FilterResponseSource.of(pickupPoint))

    /**
     * The range string is passed through to the file API unchanged. The result is delivered on the
     * ui scheduler.
     */
    @Suppress("UNCHECKED_CAST")
    fun downloadFile(fileId: String, range: String): Single<Response<ResponseBody>> =
        fileApi.downloadFile(fileId, range).map { it as Response<ResponseBody> }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    fun downloadFileChunk(fileId: String, range: String): Observable<Response<ResponseBody>> =
        fileApi.downloadFileAsync(fileId, range).subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    /**
     * Every value is given the same type. The operation defaults to equality, and getOrders passes
     * "in" for statuses.
     */
    private fun condition(field: String, type: String, values: List<String>, operation: String = "=") =
        LsrRpcCondition(field, values.map { LsrRpcValue(it, type) }, operation)

    /**
     * The offset carries the same type as the listed objects, e.g. list("Order", q, "o7") sends
     * pageQuery offsetId = LsrRpcValue("o7", "Order"). A null offsetId sends a null pageQuery.
     */
    private inline fun <reified T> list(type: String, query: LsrRpcQuery, offsetId: String?): Single<T> =
        call("GetObjectList", mapOf(
            "type" to type,
            "query" to query,
            "pageQuery" to offsetId?.let { mapOf("offsetId" to LsrRpcValue(it, type)) }
        ))

    private inline fun <reified T> call(method: String, params: Map<String, Any?>): Single<T> =
        rpc(method, params).map { it.mutate<T>(object : TypeToken<T>() {}.type) }

    /**
     * The token is read when rpc builds the request, so a token change after that point does not
     * affect a pending call.
     */
    private fun rpc(method: String, params: Map<String, Any?>): Single<LsrRpcResponse> =
        api.rpcRequest(LsrRpcRequest(method, params, mapOf("Authorization" to "Bearer ${authHolder.accessToken}")))
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
}
