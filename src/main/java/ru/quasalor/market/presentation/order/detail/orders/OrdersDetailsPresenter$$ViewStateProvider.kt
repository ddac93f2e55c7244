/*
 * Returns a fresh OrdersViewState for Moxy to hold this presenter's view commands.
 */
package ru.quasalor.market.presentation.order.detail.orders

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.OrdersViewState

class `OrdersDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = OrdersViewState()
}
