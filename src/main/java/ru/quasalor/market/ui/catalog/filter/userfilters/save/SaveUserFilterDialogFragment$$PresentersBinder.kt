/*
 * Supplies Moxy with the single presenter field of SaveUserFilterDialogFragment. The presenter is
 * created by the fragment's own providePresenter and then written into its presenter property.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters.save

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.catalog.filter.userfilters.save.SaveUserFilterPresenter

/**
 * Привязка презентера SaveUserFilterDialogFragment для Moxy.
 */
class `SaveUserFilterDialogFragment$$PresentersBinder` :
    PresenterBinder<SaveUserFilterDialogFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in SaveUserFilterDialogFragment>> {
        // Capacity 1 matches the one presenter field the fragment declares with InjectPresenter.
        val presenters = ArrayList<PresenterField<in SaveUserFilterDialogFragment>>(1)
        var presenter: PresenterField<SaveUserFilterDialogFragment> = PresenterFieldImpl()
        presenters.add(presenter)
        return presenters
    }

    inner class PresenterFieldImpl :
        PresenterField<SaveUserFilterDialogFragment>("presenter", null, SaveUserFilterPresenter::class.java) {

        override fun providePresenter(delegated: SaveUserFilterDialogFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }

        override fun bind(target: SaveUserFilterDialogFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException for anything but a SaveUserFilterPresenter, and
            // the fragment's lateinit presenter stays unset until this runs.
            target.presenter = presenter as SaveUserFilterPresenter
        }
    }
}
