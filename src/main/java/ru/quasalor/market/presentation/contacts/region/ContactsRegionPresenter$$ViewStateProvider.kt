/*
 * Creates a new ContactsRegionViewState each time Moxy asks for the view state of the region
 * selection presenter.
 */
package ru.quasalor.market.presentation.contacts.region

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import unnamed.ContactsRegionViewState

class `ContactsRegionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ContactsRegionViewState()
    }
}
