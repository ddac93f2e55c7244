/*
 * Registers a single presenter binding for SignRecoveryFragment. Moxy asks providePresenter for a
 * SignRecoveryPresenter only when it has none stored for the fragment, and the fragment's
 * createPresenter builds it. Moxy then passes the presenter to bind, which casts it and stores it
 * in the fragment's presenter property, so that property cannot be private.
 */
package ru.quasalor.market.ui.sign.recovery

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.sign.recovery.SignRecoveryPresenter

/**
 * Moxy uses this to create the presenter and put it into the fragment's presenter field.
 */
class `SignRecoveryFragment$$PresentersBinder` :
    PresenterBinder<SignRecoveryFragment>() {

    inner class PresenterBinding : PresenterField<SignRecoveryFragment>(
        "presenter",
        null,
        SignRecoveryPresenter::class.java
    ) {

        override fun bind(
            target: SignRecoveryFragment,
            presenter: MvpPresenter<*>
        ) {
            target.presenter = presenter as SignRecoveryPresenter
        }

        override fun providePresenter(delegated: SignRecoveryFragment): MvpPresenter<*> =
            delegated.createPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in SignRecoveryFragment>> =
        mutableListOf<PresenterField<in SignRecoveryFragment>>().apply {
            add(PresenterBinding())
        }
}
