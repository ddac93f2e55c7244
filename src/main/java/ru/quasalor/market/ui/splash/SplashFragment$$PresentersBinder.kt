/*
 * Lets Moxy manage SplashFragment's only presenter, since getPresenterFields returns a single
 * binding. Moxy calls providePresenter, which defers to the fragment's createPresenter, only when
 * no SplashPresenter is stored for this fragment. It passes the stored or new instance to bind,
 * which writes the fragment's presenter property, so that property must not be private.
 */
package ru.quasalor.market.ui.splash

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.splash.SplashPresenter

/**
 * Moxy uses this to create the presenter and put it into the fragment's presenter field.
 */
class `SplashFragment$$PresentersBinder` :
    PresenterBinder<SplashFragment>() {

    inner class PresenterBinding : PresenterField<SplashFragment>(
        "presenter",
        null,
        SplashPresenter::class.java
    ) {

        /**
         * The cast relies on the presenter having come from providePresenter below.
         */
        override fun bind(
            target: SplashFragment,
            presenter: MvpPresenter<*>
        ) {
            target.presenter = presenter as SplashPresenter
        }

        override fun providePresenter(delegated: SplashFragment): MvpPresenter<*> =
            delegated.createPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in SplashFragment>> =
        mutableListOf<PresenterField<in SplashFragment>>().apply {
            add(PresenterBinding())
        }
}
