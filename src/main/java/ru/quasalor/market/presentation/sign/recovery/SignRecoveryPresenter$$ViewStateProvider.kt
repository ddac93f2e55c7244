/*
 * The class is open, so a subclass can override getViewState to supply another state.
 */
package ru.quasalor.market.presentation.sign.recovery

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import unnamed.MessageViewState

/**
 * Gives Moxy a fresh MessageViewState for each SignRecoveryPresenter.
 */
open class `SignRecoveryPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A new instance is returned on every call, so view states are never shared between calls.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return MessageViewState()
    }
}
