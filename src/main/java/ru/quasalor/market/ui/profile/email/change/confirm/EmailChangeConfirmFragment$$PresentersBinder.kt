/*
 * The fragment's field is named presenterChange, so both the tag and the assignment in bind use
 * that name. New EmailChangeConfirmPresenter instances come from the fragment's
 * providePresenterChange.
 */
package ru.quasalor.market.ui.profile.email.change.confirm

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.profile.email.change.confirm.EmailChangeConfirmPresenter

/**
 * Moxy uses this to create the presenter and put it into the fragment's presenter field.
 */
class `EmailChangeConfirmFragment$$PresentersBinder` : PresenterBinder<EmailChangeConfirmFragment>() {

    inner class PresenterBinding : PresenterField<EmailChangeConfirmFragment>("presenterChange", null, EmailChangeConfirmPresenter::class.java) {

        override fun bind(target: EmailChangeConfirmFragment, presenter: MvpPresenter<*>) {
            // The cast follows the class given to the field; any other presenter under this tag
            // would make it throw ClassCastException.
            target.presenterChange = presenter as EmailChangeConfirmPresenter
        }

        override fun providePresenter(delegated: EmailChangeConfirmFragment): MvpPresenter<*> = delegated.providePresenterChange()
    }

    override fun getPresenterFields(): List<PresenterField<in EmailChangeConfirmFragment>> = listOf(PresenterBinding())
}
