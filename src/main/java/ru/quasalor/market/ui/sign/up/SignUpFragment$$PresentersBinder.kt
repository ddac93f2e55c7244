/*
 * Supplies Moxy's single presenter binding for SignUpFragment. The presenter comes from the
 * fragment's createPresenter, which Moxy calls only when no SignUpPresenter is stored for this
 * fragment. Bind then casts and assigns it, so anything other than a SignUpPresenter fails there
 * with ClassCastException.
 */
package ru.quasalor.market.ui.sign.up

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.sign.up.SignUpPresenter

/**
 * Moxy uses this to create the presenter and put it into the fragment's presenter field.
 */
class `SignUpFragment$$PresentersBinder` :
    PresenterBinder<SignUpFragment>() {

    inner class PresenterBinding : PresenterField<SignUpFragment>(
        "presenter",
        null,
        SignUpPresenter::class.java
    ) {

        override fun bind(
            target: SignUpFragment,
            presenter: MvpPresenter<*>
        ) {
            target.presenter = presenter as SignUpPresenter
        }

        override fun providePresenter(delegated: SignUpFragment): MvpPresenter<*> =
            delegated.createPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in SignUpFragment>> =
        mutableListOf<PresenterField<in SignUpFragment>>().apply {
            add(PresenterBinding())
        }
}
