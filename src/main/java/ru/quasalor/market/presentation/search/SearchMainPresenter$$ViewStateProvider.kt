/*
 * Supplies Moxy with a new EmptyProductViewState as the view state for this presenter.
 */
package ru.quasalor.market.presentation.search

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.EmptyProductViewState

class `SearchMainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = EmptyProductViewState()
}
