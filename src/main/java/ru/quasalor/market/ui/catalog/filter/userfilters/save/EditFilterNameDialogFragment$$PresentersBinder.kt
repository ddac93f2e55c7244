/*
 * Declares the filter-name dialog's single Moxy presenter: Moxy gets the field from
 * getPresenterFields, creates the presenter through the dialog's providePresenter, then hands it
 * to bind.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters.save

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.catalog.filter.userfilters.save.SaveUserFilterPresenter

class `EditFilterNameDialogFragment$$PresentersBinder` : PresenterBinder<EditFilterNameDialogFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in EditFilterNameDialogFragment>> =
        mutableListOf(PresenterFieldImpl())

    inner class PresenterFieldImpl :
        PresenterField<EditFilterNameDialogFragment>("presenter", null, SaveUserFilterPresenter::class.java) {

        override fun providePresenter(delegated: EditFilterNameDialogFragment): MvpPresenter<*> = delegated.providePresenter()

        override fun bind(target: EditFilterNameDialogFragment, presenter: MvpPresenter<*>) {
            // The cast succeeds because the field is declared with SaveUserFilterPresenter;
            // changing one without the other throws ClassCastException.
            target.presenter = presenter as SaveUserFilterPresenter
        }
    }
}
