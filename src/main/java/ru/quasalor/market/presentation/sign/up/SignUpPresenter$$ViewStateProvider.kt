/*
 * The SignUpViewState returned here is where Moxy keeps the commands sent to the sign-up view, so
 * it can replay them when a view attaches.
 */
package ru.quasalor.market.presentation.sign.up

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.SignUpViewState

/**
 * Gives Moxy a fresh SignUpViewState for each SignUpPresenter.
 */
open class `SignUpPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SignUpViewState()
    }
}
