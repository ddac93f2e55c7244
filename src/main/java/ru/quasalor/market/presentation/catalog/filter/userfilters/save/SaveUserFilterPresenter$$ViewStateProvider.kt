/*
 * Gives Moxy a new SaveUserFilterViewState on each getViewState call, as the view state behind
 * SaveUserFilterPresenter.
 */
package ru.quasalor.market.presentation.catalog.filter.userfilters.save

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.SaveUserFilterViewState

open class `SaveUserFilterPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SaveUserFilterViewState()
    }
}
