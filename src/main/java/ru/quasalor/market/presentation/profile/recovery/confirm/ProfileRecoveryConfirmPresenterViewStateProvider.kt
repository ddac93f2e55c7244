/*
 * Gives Moxy a fresh ProfileRecoveryConfirmViewState whenever it needs the view state for
 * ProfileRecoveryConfirmPresenter.
 */
package ru.quasalor.market.presentation.profile.recovery.confirm

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.ProfileRecoveryConfirmViewState

open class `ProfileRecoveryConfirmPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return ProfileRecoveryConfirmViewState()
    }
}
