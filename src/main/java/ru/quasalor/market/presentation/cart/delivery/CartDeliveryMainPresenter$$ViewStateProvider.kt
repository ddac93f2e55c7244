/*
 * Supplies the view state for CartDeliveryMainPresenter, creating a new CartDeliveryMainViewState
 * on every getViewState call.
 */
package ru.quasalor.market.presentation.cart.delivery

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.CartDeliveryMainViewState

class `CartDeliveryMainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CartDeliveryMainViewState()
}
