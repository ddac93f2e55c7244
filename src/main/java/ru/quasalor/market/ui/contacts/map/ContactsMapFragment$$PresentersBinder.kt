/*
 * Binds ContactsMapFragment's single Moxy presenter: the entry creates it through the fragment's
 * createPresenter, not a providePresenter method, and bind stores it in the presenter property.
 */
package ru.quasalor.market.ui.contacts.map

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.contacts.map.ContactsMapPresenter

/**
 * Moxy uses this to create the presenter and put it into the fragment's presenter field.
 */
class `ContactsMapFragment$$PresentersBinder` : PresenterBinder<ContactsMapFragment>() {

    inner class PresenterBinding : PresenterField<ContactsMapFragment>("presenter", null, ContactsMapPresenter::class.java) {

        override fun bind(target: ContactsMapFragment, presenter: MvpPresenter<*>) {
            // The cast depends on createPresenter returning a ContactsMapPresenter, the class
            // named in the entry.
            target.presenter = presenter as ContactsMapPresenter
        }

        override fun providePresenter(delegated: ContactsMapFragment): MvpPresenter<*> = delegated.createPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in ContactsMapFragment>> = listOf(PresenterBinding())
}
