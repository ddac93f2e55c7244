/*
 * Supplies Moxy with the view state for the pickup point map presenter, creating a new
 * PickupPointViewState on each request.
 */
package ru.quasalor.market.presentation.cart.delivery.pickup.point.map

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.PickupPointViewState

class `CartDeliveryPickupPointMapPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = PickupPointViewState()
}
