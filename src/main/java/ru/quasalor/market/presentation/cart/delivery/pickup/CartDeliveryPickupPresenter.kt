/*
 * Presents the pickup delivery step. From construction it mirrors the interactor's selected pickup
 * point into a field and the view, and it routes to the pickup point chooser.
 */
package ru.quasalor.market.presentation.cart.delivery.pickup

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.cart.delivery.PickupPoint
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.presentation._global.BasePresenter

import unnamed.CartDeliveryPickupView
import unnamed.CartScreens
import unnamed.Router

@InjectViewState
class CartDeliveryPickupPresenter @Inject constructor(
    private val orderInteractor: OrderInteractor,
    private val router: Router
) : BasePresenter<CartDeliveryPickupView>() {

    /**
     * Holds the last emitted selection, and is null until the first emission arrives.
     */
    var pickupPoint: PickupPoint? = null

    init {
        observePickupPoint()
    }

    private fun observePickupPoint() {
        orderInteractor.observePickupPoint()
            .subscribe {
                // An emission without a value clears the field, so the view is sent null.
                pickupPoint = if (it.hasValue()) it.value() else null
                viewState.showPickupPoint(pickupPoint)
            }
            .also { addDisposable(it) }
    }

    fun onDetach() {
    }

    fun selectPickupPoint() {
        router.navigateTo(CartScreens.pickupPoint)
    }

}
