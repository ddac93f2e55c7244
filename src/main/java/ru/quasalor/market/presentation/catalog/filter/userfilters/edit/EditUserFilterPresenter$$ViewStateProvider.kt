/*
 * Supplies a new FilterParamsViewState whenever Moxy asks this provider for the view state it
 * should use.
 */
package ru.quasalor.market.presentation.catalog.filter.userfilters.edit

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.FilterParamsViewState

class `EditUserFilterPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return FilterParamsViewState()
    }
}
