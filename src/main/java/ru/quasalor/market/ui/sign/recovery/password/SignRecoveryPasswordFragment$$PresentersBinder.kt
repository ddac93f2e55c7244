/*
 * Supplies Moxy with the single presenter field of SignRecoveryPasswordFragment. Moxy asks
 * providePresenter for an instance, which comes from the fragment's createPresenter, then calls
 * bind to store it in the fragment's presenter property.
 */
package ru.quasalor.market.ui.sign.recovery.password

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.sign.recovery.password.SignRecoveryPasswordPresenter

class `SignRecoveryPasswordFragment$$PresentersBinder` :
    PresenterBinder<SignRecoveryPasswordFragment>() {

    inner class PresenterBinding : PresenterField<SignRecoveryPasswordFragment>(
        "presenter",
        null,
        SignRecoveryPasswordPresenter::class.java
    ) {

        override fun bind(
            target: SignRecoveryPasswordFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast relies on the presenter being the one built by providePresenter for this
            // field.
            target.presenter = presenter as SignRecoveryPasswordPresenter
        }

        override fun providePresenter(delegated: SignRecoveryPasswordFragment): MvpPresenter<*> =
            delegated.createPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in SignRecoveryPasswordFragment>> =
        mutableListOf<PresenterField<in SignRecoveryPasswordFragment>>().apply {
            add(PresenterBinding())
        }
}
