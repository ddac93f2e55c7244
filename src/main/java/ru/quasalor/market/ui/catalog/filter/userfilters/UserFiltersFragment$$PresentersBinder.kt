/*
 * Gives Moxy a one-element list describing UserFiltersFragment's presenter field. Moxy uses that
 * entry to get a UserFiltersPresenter from the fragment's providePresenter and to store it in the
 * fragment's presenter property.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.catalog.filter.userfilters.UserFiltersPresenter

/**
 * Connects the "presenter" field of UserFiltersFragment to Moxy's presenter handling.
 */
class `UserFiltersFragment$$PresentersBinder` : PresenterBinder<UserFiltersFragment>() {

    /**
     * A new list with a new binding object is returned on each call.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in UserFiltersFragment>> {
        return mutableListOf(
            PresenterFieldBinding()
        )
    }

    inner class PresenterFieldBinding : PresenterField<UserFiltersFragment>("presenter", null, UserFiltersPresenter::class.java) {

        override fun bind(target: UserFiltersFragment, presenter: MvpPresenter<*>) {
            // Moxy supplies the presenter typed as MvpPresenter, so it is cast back before being
            // assigned to the field.
            target.presenter = presenter as UserFiltersPresenter
        }

        /**
         * Presenter creation is left to the fragment, which takes the presenter from its DI scope.
         */
        override fun providePresenter(delegated: UserFiltersFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }

    }

}
