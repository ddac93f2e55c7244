/*
 * Keeps the shared cart in CartHolder in step with the server. Every call goes through request,
 * which sends an authorised RPC, parses the reply into a Cart and hands it to publish. publish
 * marks items and suggestions with whether a real contract is selected, copies item quantities
 * onto their products, and then stores the cart. The constructor seeds an empty cart and re-runs
 * publish on the stored cart whenever the contract changes, so the marks follow the selection.
 */
package ru.quasalor.market.model.interactor

import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function
import javax.inject.Inject
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.cart.Cart
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.model.data.server.cart.CartHolder
import ru.quasalor.market.model.data.server.client.AuthHolder
import ru.quasalor.market.model.data.server.client.ContractHolder
import unnamed.LsrApi
import unnamed.SchedulerProvider

class CartInteractor @Inject constructor(
    private val cartHolder: CartHolder,
    private val contractHolder: ContractHolder,
    private val api: LsrApi,
    private val authHolder: AuthHolder,
    private val schedulers: SchedulerProvider
) {
    init {
        // An empty cart until the first load; a contract change re-marks and republishes it.
        cartHolder.cart = Cart(emptyList(), null)
        contractHolder.contractObservable.subscribe { publish(cartHolder.cart) }
    }

    val cart: Cart get() = cartHolder.cart

    fun observeCart(): Observable<Cart> = cartHolder.cartSubject.observeOn(schedulers.ui())

    fun loadCart(): Completable = request("GetCart", mapOf())

    /** The quantity is in base units; 0 removes the item. */
    fun updateItem(product: ProductShort, quantity: Double): Completable =
        request("UpdateCartItem", mapOf("productId" to product.id, "quantity" to quantity))

    fun removeItem(productId: String): Completable = request("RemoveCartItem", mapOf("productId" to productId))

    /**
     * The bearer token is read when request builds the call, not at subscription. publish runs on
     * the ui scheduler, after observeOn. On an error publish is skipped, and the stored cart stays
     * as it was.
     */
    private fun request(method: String, params: Map<String, Any>): Completable =
        api.rpcRequest(LsrRpcRequest(method, params, mapOf("Authorization" to "Bearer ${authHolder.accessToken}")))
            .map(CartMapper)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSuccess(::publish)
            .ignoreElement()

    private fun publish(cart: Cart) {
        // This is computed once per publish. With a stub contract, every item and suggestion is
        // marked false.
        val hasContract = !contractHolder.selectedContract.isStub
        cart.items.forEach {
            it.hasContract = hasContract
            // The list rows read the cart's quantity from the item's product.
            it.product.quantity = it.quantity
            it.product.newQuantity = it.quantity
        }
        cart.suggestions?.forEach { it.hasContract = hasContract }
        cartHolder.cart = cart
        cartHolder.updateContract()
    }

    /**
     * mutate receives the full Cart type, captured by the anonymous TypeToken subclass.
     */
    private object CartMapper : Function<LsrRpcResponse, Cart> {
        override fun apply(it: LsrRpcResponse): Cart = it.mutate(object : TypeToken<Cart>() {}.type)
    }
}
