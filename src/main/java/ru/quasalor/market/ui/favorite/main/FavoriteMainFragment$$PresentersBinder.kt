/*
 * Tells Moxy how to create and attach the fragment's one presenter. The field binding gets an
 * instance from the fragment's providePresenter, and bind stores it into the fragment's presenter
 * property.
 */
package ru.quasalor.market.ui.favorite.main

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.favorite.FavoriteMainPresenter

/**
 * generated
 */
class `FavoriteMainFragment$$PresentersBinder` : PresenterBinder<FavoriteMainFragment>() {
    class PresenterFieldBinding :
        PresenterField<FavoriteMainFragment>(
            "presenter",
            null,
            FavoriteMainPresenter::class.java,
        ) {
        override fun providePresenter(delegated: FavoriteMainFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }

        override fun bind(delegated: FavoriteMainFragment, presenter: MvpPresenter<*>) {
            // The cast relies on the presenter registered for this field being a
            // FavoriteMainPresenter, which is the class given to PresenterField above.
            delegated.presenter = presenter as FavoriteMainPresenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in FavoriteMainFragment>> =
        mutableListOf(PresenterFieldBinding())
}
