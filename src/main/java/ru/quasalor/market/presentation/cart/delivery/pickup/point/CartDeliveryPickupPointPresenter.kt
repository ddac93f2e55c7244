/*
 * Loads pickup points through the interactor as soon as it is constructed and again on reload. The
 * load drives the view's progress and error panel, and the back action exits the screen.
 */
package ru.quasalor.market.presentation.cart.delivery.pickup.point

import javax.inject.Inject

import moxy.InjectViewState

import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.CartDeliveryPickupPointView
import unnamed.Router

@InjectViewState
class CartDeliveryPickupPointPresenter @Inject constructor(
    private val orderInteractor: OrderInteractor,
    private val router: Router,
    private val errorHandler: ErrorHandler
) : BasePresenter<CartDeliveryPickupPointView>() {

    init {
        loadPickupPoints()
    }

    fun reload() {
        loadPickupPoints()
    }

    private fun loadPickupPoints() {
        // On each subscribe, progress is shown and any earlier error panel is hidden, so a reload
        // starts clean. doFinally hides progress whatever the outcome.
        orderInteractor.loadPickupPoints()
            .doOnSubscribe { viewState.showProgress(true) }
            .doOnSubscribe { viewState.showError(false) }
            .doFinally { viewState.showProgress(false) }
            .subscribe({
                // Success hands no data to the view; it only signals that loading finished.
                viewState.onPointsLoaded()
            }, {
                // On failure the error panel with its retry button is shown.
                viewState.showError(true)
                errorHandler.handleError(it) { viewState.showMessage(it) }
            })
            .also { addDisposable(it) }
    }

    fun goBack() {
        router.exit()
    }

}
