/*
 * Returns a new RegionViewState on every call, and Moxy uses it as the region presenter's view
 * state.
 */
package ru.quasalor.market.presentation.common.region

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.RegionViewState

class `RegionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return RegionViewState()
    }
}
