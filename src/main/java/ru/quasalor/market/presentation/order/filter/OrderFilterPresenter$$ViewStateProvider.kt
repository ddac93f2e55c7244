/*
 * Supplies Moxy's view state for OrderFilterPresenter, returning a new OrderFilterViewState on
 * each getViewState call.
 */
package ru.quasalor.market.presentation.order.filter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.OrderFilterViewState

class `OrderFilterPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OrderFilterViewState()
    }
}
