package ru.quasalor.market.presentation.contacts.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.EmptyViewState

/**
 * The contacts screen has no view commands, so its view state is the empty one.
 */
class `ContactsMainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return EmptyViewState()
    }
}
