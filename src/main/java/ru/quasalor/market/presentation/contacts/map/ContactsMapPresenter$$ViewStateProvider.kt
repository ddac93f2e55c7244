/*
 * Supplies a new ContactsMapViewState whenever Moxy asks for the view state of the contacts map
 * presenter.
 */
package ru.quasalor.market.presentation.contacts.map

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.ContactsMapViewState

class `ContactsMapPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ContactsMapViewState()
    }
}
