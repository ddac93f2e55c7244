/*
 * Binds one SignUpConfirmPresenter to SignUpConfirmFragment for Moxy. Unlike the other screens'
 * binders, this one gets the presenter from the fragment's providePresenter method. Moxy calls it
 * only when no presenter is stored for the fragment. Bind then casts the result and assigns the
 * fragment's presenter property, throwing ClassCastException on any other type.
 */
package ru.quasalor.market.ui.sign.up.confirm

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.sign.up.confirm.SignUpConfirmPresenter

/**
 * Moxy uses this to create the presenter and put it into the fragment's presenter field.
 */
class `SignUpConfirmFragment$$PresentersBinder` :
    PresenterBinder<SignUpConfirmFragment>() {

    inner class PresenterBinding : PresenterField<SignUpConfirmFragment>(
        "presenter",
        null,
        SignUpConfirmPresenter::class.java
    ) {

        override fun bind(
            target: SignUpConfirmFragment,
            presenter: MvpPresenter<*>
        ) {
            target.presenter = presenter as SignUpConfirmPresenter
        }

        override fun providePresenter(delegated: SignUpConfirmFragment): MvpPresenter<*> =
            delegated.providePresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in SignUpConfirmFragment>> =
        mutableListOf<PresenterField<in SignUpConfirmFragment>>().apply {
            add(PresenterBinding())
        }
}
