/*
 * Supplies the view state for CartDeliveryAddressPresenter, returning a new EmptyProductViewState
 * on every getViewState call.
 */
package ru.quasalor.market.presentation.cart.delivery.address

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.EmptyProductViewState

class `CartDeliveryAddressPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = EmptyProductViewState()
}
