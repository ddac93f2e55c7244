/*
 * Gives Moxy the view state for PaymentPresenter. Each call to getViewState creates a new
 * PaymentViewState.
 */
package ru.quasalor.market.presentation.order.payment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.PaymentViewState

class `PaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return PaymentViewState()
    }
}
