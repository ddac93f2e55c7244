/*
 * Links the fragment's presenter property to the presenter machinery through one field entry named
 * "presenter" with no tag. The fragment's providePresenter supplies the instance from its scope,
 * and bind then stores it on the fragment.
 */
package ru.quasalor.market.ui.sign.recovery.confirm

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.sign.recovery.confirm.SignRecoveryConfirmPresenter

class `SignRecoveryConfirmFragment$$PresentersBinder` :
    PresenterBinder<SignRecoveryConfirmFragment>() {
    inner class PresenterFieldBinding : PresenterField<SignRecoveryConfirmFragment>(
        "presenter",
        null,
        SignRecoveryConfirmPresenter::class.java
    ) {
        override fun bind(target: SignRecoveryConfirmFragment, presenter: MvpPresenter<*>) {
            // The cast holds because this entry's presenters come from providePresenter, which
            // returns SignRecoveryConfirmPresenter.
            target.presenter = presenter as SignRecoveryConfirmPresenter
        }

        override fun providePresenter(delegated: SignRecoveryConfirmFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

    public override fun getPresenterFields(): List<PresenterField<in SignRecoveryConfirmFragment>> {
        // The list is sized for the single presenter field this fragment declares.
        val presenters = ArrayList<PresenterField<in SignRecoveryConfirmFragment>>(1)
        presenters.add(PresenterFieldBinding())
        return presenters
    }
}
