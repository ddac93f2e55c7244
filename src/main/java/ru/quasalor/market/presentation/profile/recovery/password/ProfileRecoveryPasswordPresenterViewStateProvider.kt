/*
 * Supplies Moxy with a PasswordViewState to hold ProfileRecoveryPasswordPresenter's view commands.
 */
package ru.quasalor.market.presentation.profile.recovery.password

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.PasswordViewState

open class `ProfileRecoveryPasswordPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PasswordViewState()
}
