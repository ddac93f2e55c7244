/*
 * Gives Moxy PromotionListFragment's single presenter: the field entry calls the fragment's
 * providePresenter, which pulls PromotionListPresenter from the Toothpick scope, and bind assigns
 * it to the fragment's lateinit presenter.
 */
package ru.quasalor.market.ui.catalog.promotion.list

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.catalog.promotion.list.PromotionListPresenter

class `PromotionListFragment$$PresentersBinder` : PresenterBinder<PromotionListFragment>() {
    class PresenterFieldBinding : PresenterField<PromotionListFragment>("presenter", null, PromotionListPresenter::class.java) {
        override fun providePresenter(delegated: PromotionListFragment): MvpPresenter<*> = delegated.providePresenter()

        override fun bind(delegated: PromotionListFragment, presenter: MvpPresenter<*>) {
            // The cast matches the presenter class registered above, so both must name the same
            // type.
            delegated.presenter = presenter as PromotionListPresenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in PromotionListFragment>> = mutableListOf(PresenterFieldBinding())
}
