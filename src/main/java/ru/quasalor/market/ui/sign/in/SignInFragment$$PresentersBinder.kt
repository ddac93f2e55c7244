/*
 * Gives Moxy one presenter binding for SignInFragment. When no SignInPresenter is stored for the
 * fragment, Moxy gets one from the fragment's createPresenter, and bind then writes it into the
 * presenter property. The cast in bind throws ClassCastException if createPresenter ever returns
 * another presenter type.
 */
package ru.quasalor.market.ui.sign.`in`

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.sign.`in`.SignInPresenter

/**
 * Moxy uses this to create the presenter and put it into the fragment's presenter field.
 */
class `SignInFragment$$PresentersBinder` :
    PresenterBinder<SignInFragment>() {

    inner class PresenterBinding : PresenterField<SignInFragment>(
        "presenter",
        null,
        SignInPresenter::class.java
    ) {

        override fun bind(
            target: SignInFragment,
            presenter: MvpPresenter<*>
        ) {
            target.presenter = presenter as SignInPresenter
        }

        override fun providePresenter(delegated: SignInFragment): MvpPresenter<*> =
            delegated.createPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in SignInFragment>> =
        mutableListOf<PresenterField<in SignInFragment>>().apply {
            add(PresenterBinding())
        }
}
