/*
 * Supplies the view state for CartDeliveryPickupPresenter, returning a new
 * CartDeliveryPickupViewState on every getViewState call.
 */
package ru.quasalor.market.presentation.cart.delivery.pickup

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.CartDeliveryPickupViewState

class `CartDeliveryPickupPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CartDeliveryPickupViewState()
}
