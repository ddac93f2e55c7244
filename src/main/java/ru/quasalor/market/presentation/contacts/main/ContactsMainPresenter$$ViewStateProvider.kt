package ru.quasalor.market.presentation.contacts.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.ContactsMainViewState

/**
 * The cast widens the view state to the type Moxy expects from a provider.
 */
class `ContactsMainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ContactsMainViewState() as MvpViewState<out MvpView>
    }
}
