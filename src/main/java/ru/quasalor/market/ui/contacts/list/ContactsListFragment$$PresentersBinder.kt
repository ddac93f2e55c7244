/*
 * Connects ContactsListFragment to its ContactsListPresenter under Moxy: the single entry lets the
 * fragment's providePresenter build the instance, and bind stores it in the fragment's presenter
 * field.
 */
package ru.quasalor.market.ui.contacts.list

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.contacts.list.ContactsListPresenter

/**
 * Moxy uses this to create the presenter and put it into the fragment's presenter field.
 */
class `ContactsListFragment$$PresentersBinder` : PresenterBinder<ContactsListFragment>() {

    inner class PresenterBinding : PresenterField<ContactsListFragment>("presenter", null, ContactsListPresenter::class.java) {

        override fun bind(target: ContactsListFragment, presenter: MvpPresenter<*>) {
            // The cast matches the ContactsListPresenter class given to the entry, so the two must
            // change together.
            target.presenter = presenter as ContactsListPresenter
        }

        override fun providePresenter(delegated: ContactsListFragment): MvpPresenter<*> = delegated.providePresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in ContactsListFragment>> = listOf(PresenterBinding())
}
