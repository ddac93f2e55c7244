/*
 * The class is open, unlike the sibling providers, so a subclass can override getViewState.
 */
package ru.quasalor.market.presentation.sign.`in`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.SignInViewState

/**
 * Gives Moxy a fresh SignInViewState for each SignInPresenter.
 */
open class `SignInPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call constructs a new object, so no state is shared between calls.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return SignInViewState()
    }
}
