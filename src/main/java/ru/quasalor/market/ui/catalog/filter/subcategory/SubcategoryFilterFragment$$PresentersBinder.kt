/*
 * Registers SubcategoryFilterFragment's one presenter field with Moxy. Moxy gets an instance
 * through providePresenter and passes it to bind, which writes it into the fragment.
 */
package ru.quasalor.market.ui.catalog.filter.subcategory

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.catalog.filter.subcategory.SubcategoryFilterPresenter

class `SubcategoryFilterFragment$$PresentersBinder` :
    PresenterBinder<SubcategoryFilterFragment>() {

    /**
     * Delivers the presenter into the fragment's "presenter" field, created through
     * createPresenter so it comes from the Toothpick scope.
     */
    inner class PresenterBinding : PresenterField<SubcategoryFilterFragment>(
        "presenter",
        null,
        SubcategoryFilterPresenter::class.java
    ) {
        override fun bind(target: SubcategoryFilterFragment, presenter: MvpPresenter<*>) {
            // The cast holds because this field is declared with the SubcategoryFilterPresenter
            // class.
            target.presenter = presenter as SubcategoryFilterPresenter
        }

        /**
         * The fragment's createPresenter decides how the instance is built; its type is not
         * checked until bind casts it.
         */
        override fun providePresenter(delegated: SubcategoryFilterFragment): MvpPresenter<*> {
            return delegated.createPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in SubcategoryFilterFragment>> {
        // The capacity is one because the fragment has a single presenter field.
        val presenters = ArrayList<PresenterField<in SubcategoryFilterFragment>>(
            1
        )
        presenters.add(PresenterBinding())
        return presenters
    }

}
