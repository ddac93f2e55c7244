/*
 * Supplies Moxy's view state for OrderHistoryPresenter, returning a new OrderHistoryView instance
 * on each call.
 */
package ru.quasalor.market.presentation.order.history

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.OrderHistoryView

class `OrderHistoryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return OrderHistoryView()
    }
}
