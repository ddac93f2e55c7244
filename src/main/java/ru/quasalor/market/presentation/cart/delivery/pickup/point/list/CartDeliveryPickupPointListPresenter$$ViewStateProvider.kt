/*
 * Supplies the view state for CartDeliveryPickupPointListPresenter, returning a new
 * PickupPointsViewState on every getViewState call.
 */
package ru.quasalor.market.presentation.cart.delivery.pickup.point.list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.PickupPointsViewState

class `CartDeliveryPickupPointListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PickupPointsViewState()
}
