/*
 * Supplies a new ContactsListViewState each time Moxy asks for the view state of the contacts list
 * presenter.
 */
package ru.quasalor.market.presentation.contacts.list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.ContactsListViewState

class `ContactsListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ContactsListViewState()
    }
}
