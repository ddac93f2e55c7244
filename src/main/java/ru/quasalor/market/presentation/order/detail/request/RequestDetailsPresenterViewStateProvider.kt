/*
 * Provides Moxy with an OrderViewState as the view state for RequestDetailsPresenter.
 */
package ru.quasalor.market.presentation.order.detail.request

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.OrderViewState

class `RequestDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = OrderViewState()
}
