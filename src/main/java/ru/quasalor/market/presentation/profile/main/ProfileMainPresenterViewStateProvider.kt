/*
 * Gives Moxy a fresh ProfileMainViewState whenever it needs the view state for
 * ProfileMainPresenter.
 */
package ru.quasalor.market.presentation.profile.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.ProfileMainViewState

open class `ProfileMainPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return ProfileMainViewState()
    }
}
