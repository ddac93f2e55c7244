/*
 * Supplies Moxy's view state for OrderMainPresenter, returning a new TransactionsViewState2 on
 * each getViewState call.
 */
package ru.quasalor.market.presentation.order.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.TransactionsViewState2

class `OrderMainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return TransactionsViewState2()
    }

}
