/*
 * Moxy's presenter wiring for PromotionDetailFragment: the single field entry calls the fragment's
 * providePresenter, which resolves PromotionDetailPresenter from the fragment's Toothpick scope,
 * and bind stores the returned presenter in its lateinit presenter property.
 */
package ru.quasalor.market.ui.catalog.promotion.detail

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.catalog.promotion.detail.PromotionDetailPresenter

class `PromotionDetailFragment$$PresentersBinder` : PresenterBinder<PromotionDetailFragment>() {
    class PresenterFieldBinding : PresenterField<PromotionDetailFragment>("presenter", null, PromotionDetailPresenter::class.java) {
        override fun providePresenter(delegated: PromotionDetailFragment): MvpPresenter<*> = delegated.providePresenter()

        override fun bind(delegated: PromotionDetailFragment, presenter: MvpPresenter<*>) {
            // Until this runs, reading presenter in the fragment throws
            // UninitializedPropertyAccessException.
            delegated.presenter = presenter as PromotionDetailPresenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in PromotionDetailFragment>> = mutableListOf(PresenterFieldBinding())
}
