/*
 * Registers CatalogMainFragment's one presenter with Moxy: the nested field entry creates a
 * CatalogMainPresenter through the fragment's providePresenter, and bind writes it into the
 * fragment's presenter property.
 */
package ru.quasalor.market.ui.catalog.main

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.catalog.main.CatalogMainPresenter

class `CatalogMainFragment$$PresentersBinder` : PresenterBinder<CatalogMainFragment>() {
    class PresenterFieldBinding : PresenterField<CatalogMainFragment>("presenter", null, CatalogMainPresenter::class.java) {
        override fun providePresenter(delegated: CatalogMainFragment): MvpPresenter<*> = delegated.providePresenter()

        override fun bind(delegated: CatalogMainFragment, presenter: MvpPresenter<*>) {
            // The cast matches the CatalogMainPresenter class given to the field, so the two must
            // change together.
            delegated.presenter = presenter as CatalogMainPresenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in CatalogMainFragment>> = mutableListOf(PresenterFieldBinding())
}
