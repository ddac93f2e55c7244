/*
 * Exposes SearchMainFragment's one presenter field to Moxy in a mutable list. providePresenter
 * draws a SearchMainPresenter from the fragment's providePresenter, and bind casts the kept
 * presenter and assigns it to the fragment's presenter field.
 */
package ru.quasalor.market.ui.search

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.search.SearchMainPresenter

class `SearchMainFragment$$PresentersBinder` : PresenterBinder<SearchMainFragment>() {
    /**
     * Nested, not inner: it uses no binder state.
     */
    class PresenterFieldBinding : PresenterField<SearchMainFragment>("presenter", null, SearchMainPresenter::class.java) {
        override fun providePresenter(delegated: SearchMainFragment): MvpPresenter<*> = delegated.providePresenter()

        override fun bind(delegated: SearchMainFragment, presenter: MvpPresenter<*>) {
            delegated.presenter = presenter as SearchMainPresenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in SearchMainFragment>> = mutableListOf(PresenterFieldBinding())
}
