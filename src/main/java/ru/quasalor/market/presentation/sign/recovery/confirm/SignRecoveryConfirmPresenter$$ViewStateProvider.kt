/*
 * The RecoveryConfirmViewState returned here is where Moxy keeps the commands sent to the
 * recovery-confirm view, so it can replay them when a view attaches.
 */
package ru.quasalor.market.presentation.sign.recovery.confirm

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.RecoveryConfirmViewState

/**
 * Gives Moxy a fresh RecoveryConfirmViewState for each SignRecoveryConfirmPresenter.
 */
open class `SignRecoveryConfirmPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return RecoveryConfirmViewState()
    }
}
