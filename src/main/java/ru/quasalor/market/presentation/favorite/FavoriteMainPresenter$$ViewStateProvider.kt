/*
 * Hands Moxy a new FavoriteMainViewState each time a view state is requested for this presenter.
 */
package ru.quasalor.market.presentation.favorite

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.FavoriteMainViewState

class `FavoriteMainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = FavoriteMainViewState()
}
