/*
 * For ProfileMainFragment the binding uses the tag presenter. When Moxy lacks a
 * ProfileMainPresenter for it, the fragment's providePresenter makes one, and bind stores the
 * presenter, cast to ProfileMainPresenter, in the fragment's presenter field.
 */
package ru.quasalor.market.ui.profile.main

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.profile.main.ProfileMainPresenter

/**
 * Moxy uses this to create the presenter and put it into the fragment's presenter field.
 */
class `ProfileMainFragment$$PresentersBinder` : PresenterBinder<ProfileMainFragment>() {

    inner class PresenterBinding : PresenterField<ProfileMainFragment>("presenter", null, ProfileMainPresenter::class.java) {

        override fun bind(target: ProfileMainFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ProfileMainPresenter
        }

        override fun providePresenter(delegated: ProfileMainFragment): MvpPresenter<*> = delegated.providePresenter()
    }

    /**
     * Returns a new one-element list on each call, so callers never share the binding object.
     */
    override fun getPresenterFields(): List<PresenterField<in ProfileMainFragment>> = listOf(PresenterBinding())
}
