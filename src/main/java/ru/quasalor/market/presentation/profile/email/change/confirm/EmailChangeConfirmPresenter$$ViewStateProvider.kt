/*
 * Gives Moxy the view state for EmailChangeConfirmPresenter. Each call to getViewState creates a
 * new EmailChangeConfirmViewState.
 */
package ru.quasalor.market.presentation.profile.email.change.confirm

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.EmailChangeConfirmViewState

class `EmailChangeConfirmPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return EmailChangeConfirmViewState()
    }
}
