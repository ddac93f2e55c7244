/*
 * Supplies Moxy with a new SearchListViewState whenever this presenter needs a view state.
 */
package ru.quasalor.market.presentation.search.list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.SearchListViewState

class `SearchListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SearchListViewState()
}
