/*
 * Each getPresenterFields call builds a new list with one new PresenterFieldBinding. Moxy calls
 * providePresenter when it holds no presenter for the tag presenter, then bind, which casts the
 * presenter and assigns it to the fragment's presenter field.
 */
package ru.quasalor.market.ui.search.list

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.search.list.SearchListPresenter

/**
 * Hands the Moxy-managed SearchListPresenter to SearchListFragment.presenter, building it through
 * createPresenter so it comes from the fragment's scope.
 */
class `SearchListFragment$$PresentersBinder` : PresenterBinder<SearchListFragment>() {

    /**
     * Nested, not inner: both methods receive the fragment, so no binder instance is needed.
     */
    class PresenterFieldBinding : PresenterField<SearchListFragment>(
        "presenter", null,
        SearchListPresenter::class.java
    ) {
        override fun bind(fragment: SearchListFragment, presenter: MvpPresenter<*>) {
            // A presenter of another class would make this cast throw ClassCastException.
            fragment.presenter = presenter as SearchListPresenter
        }

        override fun providePresenter(fragment: SearchListFragment): MvpPresenter<*> {
            return fragment.createPresenter()
        }
    }

    /**
     * The fragment has exactly one presenter field, hence the capacity of 1.
     */
    override fun getPresenterFields(): List<PresenterField<in SearchListFragment>> {
        val presenters: MutableList<PresenterField<in SearchListFragment>> = ArrayList(1)
        presenters.add(PresenterFieldBinding())
        return presenters
    }
}
