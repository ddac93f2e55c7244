/*
 * Registers EditUserFilterFragment's presenter field with Moxy. providePresenter asks the
 * fragment, which takes EditUserFilterPresenter from its Toothpick scope, and bind writes the
 * result into the fragment's presenter property.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters.edit

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.catalog.filter.userfilters.edit.EditUserFilterPresenter

/**
 * Moxy binder that hands the fragment its EditUserFilterPresenter through the "presenter" field,
 * with no tag and the fragment supplying the instance.
 */
class `EditUserFilterFragment$$PresentersBinder` : PresenterBinder<EditUserFilterFragment>() {

    /**
     * As an inner class, each binding is tied to the binder instance that created it in
     * getPresenterFields.
     */
    inner class PresenterFieldBinding : PresenterField<EditUserFilterFragment>("presenter", null, EditUserFilterPresenter::class.java) {
        override fun bind(fragment: EditUserFilterFragment, presenter: MvpPresenter<*>) {
            // The cast holds because the field is declared with
            // EditUserFilterPresenter::class.java.
            fragment.presenter = presenter as EditUserFilterPresenter
        }

        override fun providePresenter(delegated: EditUserFilterFragment): MvpPresenter<*> {
            // The fragment builds the presenter itself, so its dependencies come from the
            // fragment.
            return delegated.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in EditUserFilterFragment>> {
        // Only one presenter field is bound for this fragment.
        return mutableListOf(PresenterFieldBinding())
    }

}
