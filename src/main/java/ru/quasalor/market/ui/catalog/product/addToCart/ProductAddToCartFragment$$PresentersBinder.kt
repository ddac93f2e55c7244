/*
 * Tells Moxy how to fill the fragment's presenter field. getPresenterFields returns a single
 * binding, which creates the presenter through the fragment's own providePresenter and then
 * assigns it to the fragment's presenter property.
 */
package ru.quasalor.market.ui.catalog.product.addToCart

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.catalog.product.addToCart.ProductAddToCartPresenter

class `ProductAddToCartFragment$$PresentersBinder` : PresenterBinder<ProductAddToCartFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ProductAddToCartFragment>> {
        return mutableListOf<PresenterField<in ProductAddToCartFragment>>(PresenterFieldBinding())
    }

    /**
     * Describes the field to Moxy by the tag "presenter", with no presenter id and with its
     * presenter class.
     */
    inner class PresenterFieldBinding : PresenterField<ProductAddToCartFragment>(
        "presenter",
        null,
        ProductAddToCartPresenter::class.java
    ) {
        override fun bind(target: ProductAddToCartFragment, presenter: MvpPresenter<*>) {
            // The cast holds for presenters made by providePresenter, which the fragment types as
            // ProductAddToCartPresenter.
            target.presenter = presenter as ProductAddToCartPresenter
        }

        override fun providePresenter(delegated: ProductAddToCartFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
