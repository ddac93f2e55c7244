/*
 * Lets Moxy manage ProductDetailsFragment's presenter: getPresenterFields returns one entry tagged
 * "presenter", whose providePresenter defers creation to the fragment and whose bind assigns the
 * instance Moxy returns.
 */
package ru.quasalor.market.ui.catalog.product.detail

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.catalog.product.detail.ProductDetailsPresenter

class `ProductDetailsFragment$$PresentersBinder` : PresenterBinder<ProductDetailsFragment>() {
    class PresenterFieldBinding : PresenterField<ProductDetailsFragment>("presenter", null, ProductDetailsPresenter::class.java) {
        override fun providePresenter(delegated: ProductDetailsFragment): MvpPresenter<*> = delegated.providePresenter()

        override fun bind(delegated: ProductDetailsFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if the instance is not the ProductDetailsPresenter named
            // in the field declaration.
            delegated.presenter = presenter as ProductDetailsPresenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in ProductDetailsFragment>> = mutableListOf(PresenterFieldBinding())
}
