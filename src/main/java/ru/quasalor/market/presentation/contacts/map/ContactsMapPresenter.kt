/*
 * Shows the contacts of each region the interactor emits on the map view, and opens the dialer
 * with a tapped contact's phone number. The region subscription begins in the constructor and is
 * handed to the base presenter's disposable tracking.
 */
package ru.quasalor.market.presentation.contacts.map

import javax.inject.Inject
import moxy.InjectViewState
import ru.quasalor.market.entity.common.Contact
import ru.quasalor.market.model.interactor.ContactsInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import unnamed.ContactsMapView
import unnamed.DialerScreen
import unnamed.Router

@InjectViewState
class ContactsMapPresenter @Inject constructor(
    private val contactsInteractor: ContactsInteractor,
    private val router: Router
) : BasePresenter<ContactsMapView>() {

    init {
        observeContacts()
    }

    fun openDialer(contact: Contact) {
        router.navigateTo(DialerScreen(contact.phone))
    }

    private fun observeContacts() {
        val disposable = contactsInteractor.observeContactRegions().subscribe {
            viewState.showContacts(it.contacts)
        }
        addDisposable(disposable)
    }
}
