package ru.quasalor.market.presentation.sign.up.confirm

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.SignUpConfirmViewState

/**
 * Gives Moxy a fresh SignUpConfirmViewState for each SignUpConfirmPresenter.
 */
open class `SignUpConfirmPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SignUpConfirmViewState()
    }
}
