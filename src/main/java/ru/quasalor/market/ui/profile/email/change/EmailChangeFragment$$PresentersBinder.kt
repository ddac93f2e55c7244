/*
 * Here the tagged field is changePresenter. Moxy calls provideChangePresenter on the fragment when
 * it holds no EmailChangePresenter for that tag, and bind casts the presenter and writes it to
 * changePresenter.
 */
package ru.quasalor.market.ui.profile.email.change

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.profile.email.change.EmailChangePresenter

/**
 * Moxy uses this to create the presenter and put it into the fragment's presenter field.
 */
class `EmailChangeFragment$$PresentersBinder` : PresenterBinder<EmailChangeFragment>() {

    /**
     * The tag and the field share the name changePresenter, not the presenter used by most
     * screens.
     */
    inner class PresenterBinding : PresenterField<EmailChangeFragment>("changePresenter", null, EmailChangePresenter::class.java) {

        override fun bind(target: EmailChangeFragment, presenter: MvpPresenter<*>) {
            target.changePresenter = presenter as EmailChangePresenter
        }

        override fun providePresenter(delegated: EmailChangeFragment): MvpPresenter<*> = delegated.provideChangePresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in EmailChangeFragment>> = listOf(PresenterBinding())
}
