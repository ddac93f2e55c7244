/*
 * Supplies the view state for CartDeliveryPickupPointPresenter, returning a new
 * CartDeliveryPickupPointViewState on every getViewState call.
 */
package ru.quasalor.market.presentation.cart.delivery.pickup.point

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.CartDeliveryPickupPointViewState

class `CartDeliveryPickupPointPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CartDeliveryPickupPointViewState()
}
