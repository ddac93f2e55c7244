package ru.quasalor.market.presentation.profile.email.change

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.EmailChangeViewState

class `EmailChangePresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy asks this provider for the view state that buffers and replays commands to the email
     * change view.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return EmailChangeViewState()
    }
}
