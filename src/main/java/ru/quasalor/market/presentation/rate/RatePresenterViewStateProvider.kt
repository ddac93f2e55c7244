/*
 * Supplies Moxy with a RateViewState to hold RatePresenter's view commands.
 */
package ru.quasalor.market.presentation.rate

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.RateViewState

open class `RatePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RateViewState()
}
