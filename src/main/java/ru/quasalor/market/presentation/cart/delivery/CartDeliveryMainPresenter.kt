/*
 * Presents the main delivery step of the cart: it creates an order from an address, routes to the
 * address or pickup screens, and exits. The order request drives the view's progress indicator and
 * reports either the order number or an error message.
 */
package ru.quasalor.market.presentation.cart.delivery

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.entity.cart.delivery.AddressInfo
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.CartDeliveryMainView
import unnamed.MainScreen
import unnamed.Router

@InjectViewState
class CartDeliveryMainPresenter @Inject constructor(
    private val orderInteractor: OrderInteractor,
    private val router: Router,
    private val errorHandler: ErrorHandler
) : BasePresenter<CartDeliveryMainView>() {

    fun createOrder(addressInfo: AddressInfo) {
        // Progress turns on at subscribe and off in doFinally, which runs after success, error or
        // disposal. The subscription is registered with addDisposable.
        orderInteractor.createOrder(addressInfo)
            .doOnSubscribe { viewState.showProgress(true) }
            .doFinally { viewState.showProgress(false) }
            .subscribe({ order ->
                viewState.showOrderCreated(order.number)
            }) { throwable ->
                errorHandler.handleError(throwable) { viewState.showMessage(it) }
            }
            .also { addDisposable(it) }
    }

    fun openAddressStep() {
        router.navigateTo(MainScreen())
    }

    fun openPickupStep() {
        router.navigateTo(MainScreen(3))
    }

    fun goBack() {
        router.exit()
    }
}
