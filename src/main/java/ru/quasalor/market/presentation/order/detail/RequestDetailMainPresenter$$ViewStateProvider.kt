/*
 * Gives Moxy a new OrderViewState2 as the view state whenever one is needed for this presenter.
 */
package ru.quasalor.market.presentation.order.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.OrderViewState2

class `RequestDetailMainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = OrderViewState2()
}
