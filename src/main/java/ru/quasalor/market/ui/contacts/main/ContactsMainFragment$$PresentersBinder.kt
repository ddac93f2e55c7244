/*
 * Gives Moxy ContactsMainFragment's single presenter: getPresenterFields returns one entry whose
 * providePresenter calls the fragment's providePresenter and whose bind stores the result in the
 * fragment's presenter property.
 */
package ru.quasalor.market.ui.contacts.main

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.contacts.main.ContactsMainPresenter

/**
 * Moxy uses this to create the presenter and put it into the fragment's presenter field.
 */
class `ContactsMainFragment$$PresentersBinder` : PresenterBinder<ContactsMainFragment>() {

    inner class PresenterBinding : PresenterField<ContactsMainFragment>("presenter", null, ContactsMainPresenter::class.java) {

        override fun bind(target: ContactsMainFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if the fragment's providePresenter returns anything other
            // than ContactsMainPresenter.
            target.presenter = presenter as ContactsMainPresenter
        }

        override fun providePresenter(delegated: ContactsMainFragment): MvpPresenter<*> = delegated.providePresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in ContactsMainFragment>> = listOf(PresenterBinding())
}
