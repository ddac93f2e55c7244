/*
 * Keeps the current cart and pushes it to subscribers whenever its contract flag is recomputed
 * from the selected contract.
 */
package ru.quasalor.market.model.data.server.cart

import javax.inject.Inject

import ru.quasalor.market.entity.cart.Cart
import ru.quasalor.market.model.data.server.client.ContractHolder

import io.reactivex.subjects.BehaviorSubject

class CartHolder @Inject constructor(private val contractHolder: ContractHolder) {
    /**
     * The cart must be assigned before updateContract runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cart: Cart
    /**
     * A BehaviorSubject replays the last emitted cart to each new subscriber.
     */
    val cartSubject: BehaviorSubject<Cart> = BehaviorSubject.create<Cart>()

    fun updateContract() {
        cart.hasContract = !contractHolder.selectedContract.isStub
        cartSubject.onNext(cart)
    }
}
