/*
 * Hands Moxy the single presenter of PromoProductListFragment: one field entry tagged "presenter",
 * created through the fragment's providePresenter and stored by bind.
 */
package ru.quasalor.market.ui.catalog.promotion.list.products

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.catalog.promotion.list.products.PromoProductListPresenter

class `PromoProductListFragment$$PresentersBinder` : PresenterBinder<PromoProductListFragment>() {
    class PresenterFieldBinding : PresenterField<PromoProductListFragment>("presenter", null, PromoProductListPresenter::class.java) {
        override fun providePresenter(delegated: PromoProductListFragment): MvpPresenter<*> = delegated.providePresenter()

        override fun bind(delegated: PromoProductListFragment, presenter: MvpPresenter<*>) {
            // Fails with ClassCastException if providePresenter ever returns something other than
            // PromoProductListPresenter.
            delegated.presenter = presenter as PromoProductListPresenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in PromoProductListFragment>> = mutableListOf(PresenterFieldBinding())
}
