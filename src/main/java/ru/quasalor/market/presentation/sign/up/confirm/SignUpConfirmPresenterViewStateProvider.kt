/*
 * Builds a new ConfirmCodeViewState on every call, so presenter instances never share one view
 * state object.
 */
package ru.quasalor.market.presentation.sign.up.confirm

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.ConfirmCodeViewState

/**
 * Gives Moxy a fresh ConfirmCodeViewState for each SignUpConfirmPresenter.
 */
open class `SignUpConfirmPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ConfirmCodeViewState()
    }
}
