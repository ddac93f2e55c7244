/*
 * Moxy presenter binder for the fragment, declaring a single presenter field of type
 * ProductFilterPresenter. Moxy obtains the instance through providePresenter, which delegates to
 * the fragment's own providePresenter. It then uses bind to store that instance in the fragment's
 * presenter property.
 */
package ru.quasalor.market.ui.catalog.filter

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.catalog.filter.ProductFilterPresenter

class `ProductFilterFragment$$PresentersBinder` : PresenterBinder<ProductFilterFragment>() {
    inner class PresenterFieldBinding :
        PresenterField<ProductFilterFragment>(
            "presenter",
            null,
            ProductFilterPresenter::class.java
        ) {
        public override fun bind(
            view: ProductFilterFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast throws if anything other than a ProductFilterPresenter is handed over.
            view.`presenter` = presenter as ProductFilterPresenter
        }

        public override fun providePresenter(delegated: ProductFilterFragment): MvpPresenter<*> =
            delegated.providePresenter()
    }

    public override fun getPresenterFields(): MutableList<PresenterField<in ProductFilterFragment>> {
        val fields: MutableList<PresenterField<in ProductFilterFragment>> = ArrayList<PresenterField<in ProductFilterFragment>>(1)
        fields.add(PresenterFieldBinding())
        return fields
    }
}
