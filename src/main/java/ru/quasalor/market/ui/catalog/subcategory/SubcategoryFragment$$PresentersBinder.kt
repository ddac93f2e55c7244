/*
 * Registers SubcategoryFragment's presenter with Moxy through one field entry: creation is
 * deferred to the fragment's providePresenter, and bind writes the instance into the fragment's
 * presenter property.
 */
package ru.quasalor.market.ui.catalog.subcategory

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.catalog.subcategory.SubcategoryPresenter

class `SubcategoryFragment$$PresentersBinder` : PresenterBinder<SubcategoryFragment>() {
    class PresenterFieldBinding : PresenterField<SubcategoryFragment>("presenter", null, SubcategoryPresenter::class.java) {
        override fun providePresenter(delegated: SubcategoryFragment): MvpPresenter<*> = delegated.providePresenter()

        override fun bind(delegated: SubcategoryFragment, presenter: MvpPresenter<*>) {
            // The presenter arrives as MvpPresenter<*>, so this cast restores the
            // SubcategoryPresenter type declared for the field.
            delegated.presenter = presenter as SubcategoryPresenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in SubcategoryFragment>> = mutableListOf(PresenterFieldBinding())
}
