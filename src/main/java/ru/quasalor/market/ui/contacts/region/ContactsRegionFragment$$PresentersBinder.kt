/*
 * Lets Moxy create and bind ContactsRegionFragment's one presenter: getPresenterFields lists a
 * single entry, providePresenter forwards to the fragment's createPresenter, and bind assigns the
 * returned ContactsRegionPresenter.
 */
package ru.quasalor.market.ui.contacts.region

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.contacts.region.ContactsRegionPresenter

/**
 * Moxy uses this to create the presenter and put it into the fragment's presenter field.
 */
class `ContactsRegionFragment$$PresentersBinder` : PresenterBinder<ContactsRegionFragment>() {

    inner class PresenterBinding : PresenterField<ContactsRegionFragment>("presenter", null, ContactsRegionPresenter::class.java) {

        override fun bind(target: ContactsRegionFragment, presenter: MvpPresenter<*>) {
            // If createPresenter's result does not match the class given to the entry, this throws
            // ClassCastException.
            target.presenter = presenter as ContactsRegionPresenter
        }

        override fun providePresenter(delegated: ContactsRegionFragment): MvpPresenter<*> = delegated.createPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in ContactsRegionFragment>> = listOf(PresenterBinding())
}
