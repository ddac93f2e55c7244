/*
 * Connects ProductListFragment to Moxy with one presenter entry: creation goes through the
 * fragment's createPresenter, not a method named providePresenter, and bind stores the result in
 * the fragment.
 */
package ru.quasalor.market.ui.catalog.product.list

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.catalog.product.list.ProductListPresenter

class `ProductListFragment$$PresentersBinder` : PresenterBinder<ProductListFragment>() {
    class PresenterFieldBinding : PresenterField<ProductListFragment>("presenter", null, ProductListPresenter::class.java) {
        override fun providePresenter(delegated: ProductListFragment): MvpPresenter<*> = delegated.createPresenter()

        override fun bind(delegated: ProductListFragment, presenter: MvpPresenter<*>) {
            // The cast relies on createPresenter returning a ProductListPresenter, which matches
            // the class passed to the field.
            delegated.presenter = presenter as ProductListPresenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in ProductListFragment>> = mutableListOf(PresenterFieldBinding())
}
