/*
 * Gives Moxy the view state for TransactionsPresenter. Each call to getViewState creates a new
 * TransactionsViewState.
 */
package ru.quasalor.market.presentation.order.transactions

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.TransactionsViewState

class `TransactionsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return TransactionsViewState()
    }
}
