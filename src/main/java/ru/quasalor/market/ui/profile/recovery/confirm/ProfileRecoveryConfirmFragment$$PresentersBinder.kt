/*
 * The single binding of ProfileRecoveryConfirmFragment, tagged presenter, gets new presenters from
 * the fragment's createPresenter. Its bind casts the presenter Moxy keeps to
 * ProfileRecoveryConfirmPresenter before storing it in the fragment's presenter field.
 */
package ru.quasalor.market.ui.profile.recovery.confirm

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.profile.recovery.confirm.ProfileRecoveryConfirmPresenter

/**
 * Moxy uses this to create the presenter and put it into the fragment's presenter field.
 */
class `ProfileRecoveryConfirmFragment$$PresentersBinder` : PresenterBinder<ProfileRecoveryConfirmFragment>() {

    inner class PresenterBinding : PresenterField<ProfileRecoveryConfirmFragment>("presenter", null, ProfileRecoveryConfirmPresenter::class.java) {

        override fun bind(target: ProfileRecoveryConfirmFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ProfileRecoveryConfirmPresenter
        }

        /**
         * providePresenter is the name Moxy calls; the fragment's own factory method here is
         * createPresenter.
         */
        override fun providePresenter(delegated: ProfileRecoveryConfirmFragment): MvpPresenter<*> = delegated.createPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in ProfileRecoveryConfirmFragment>> = listOf(PresenterBinding())
}
