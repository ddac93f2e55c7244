/*
 * The PasswordViewState returned here is where Moxy keeps the commands sent to the password view,
 * so it can replay them when a view attaches.
 */
package ru.quasalor.market.presentation.sign.recovery.password

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.PasswordViewState

/**
 * Gives Moxy a fresh PasswordViewState for each SignRecoveryPasswordPresenter.
 */
open class `SignRecoveryPasswordPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return PasswordViewState()
    }
}
