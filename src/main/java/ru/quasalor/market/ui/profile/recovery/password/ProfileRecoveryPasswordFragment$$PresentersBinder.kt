/*
 * getPresenterFields tells Moxy that ProfileRecoveryPasswordFragment has one presenter field,
 * tagged presenter. A missing ProfileRecoveryPasswordPresenter is made by the fragment's
 * providePresenter, and bind casts the presenter Moxy keeps and assigns it to that field.
 */
package ru.quasalor.market.ui.profile.recovery.password

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.profile.recovery.password.ProfileRecoveryPasswordPresenter

/**
 * Moxy uses this to create the presenter and put it into the fragment's presenter field.
 */
class `ProfileRecoveryPasswordFragment$$PresentersBinder` : PresenterBinder<ProfileRecoveryPasswordFragment>() {

    inner class PresenterBinding : PresenterField<ProfileRecoveryPasswordFragment>("presenter", null, ProfileRecoveryPasswordPresenter::class.java) {

        override fun bind(target: ProfileRecoveryPasswordFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ProfileRecoveryPasswordPresenter
        }

        /**
         * Forwards to the fragment's method of the same name.
         */
        override fun providePresenter(delegated: ProfileRecoveryPasswordFragment): MvpPresenter<*> = delegated.providePresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in ProfileRecoveryPasswordFragment>> = listOf(PresenterBinding())
}
