/*
 * Keeps the contact region most recently emitted by the interactor, shows it on the view, and
 * navigates to region selection or the dialer on user action. The region subscription starts in
 * the constructor and is registered with the base presenter's disposables. The stored region is
 * the one the selection screen receives.
 */
package ru.quasalor.market.presentation.contacts.list

import javax.inject.Inject
import moxy.InjectViewState
import ru.quasalor.market.entity.common.Contact
import ru.quasalor.market.entity.common.ContactRegion
import ru.quasalor.market.model.interactor.ContactsInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import unnamed.ContactRegionScreen
import unnamed.ContactRegionView
import unnamed.DialerScreen
import unnamed.Router

@InjectViewState
class ContactsListPresenter @Inject constructor(
    private val contactsInteractor: ContactsInteractor,
    private val router: Router
) : BasePresenter<ContactRegionView>() {

    private lateinit var currentRegion: ContactRegion

    init {
        observeRegion()
    }

    fun openRegionSelection() {
        // Must not run before the first region emission, because reading the uninitialised
        // lateinit field throws.
        router.navigateTo(ContactRegionScreen(currentRegion))
    }

    fun openDialer(contact: Contact) {
        router.navigateTo(DialerScreen(contact.phone))
    }

    private fun observeRegion() {
        val disposable = contactsInteractor.observeContactRegions().subscribe {
            currentRegion = it
            viewState.showContactRegion(it)
        }
        addDisposable(disposable)
    }
}
