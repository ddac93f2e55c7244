/*
 * Supplies RegionFragment's only Moxy presenter: getPresenterFields lists one
 * RegionPresenterField, Moxy obtains the presenter through the fragment's createPresenter, and
 * then it calls bind to store it.
 */
package ru.quasalor.market.ui.common.region

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.common.region.RegionPresenter

/**
 * Tells Moxy how to create the fragment's presenter and assign it to the presenter field.
 */
class `RegionFragment$$PresentersBinder` : PresenterBinder<RegionFragment>() {

	override fun getPresenterFields(): List<PresenterField<in RegionFragment>> {
		// Sized for the single entry added next; a second presenter on the fragment needs its own
		// field object here.
		val presenterFields = ArrayList<PresenterField<in RegionFragment>>(1)
		presenterFields.add(RegionPresenterField())
		return presenterFields
	}

	/**
	 * "presenter" matches the fragment's field name; the null tag leaves Moxy to choose its own.
	 */
	inner class RegionPresenterField : PresenterField<RegionFragment>(
		"presenter", null,
		RegionPresenter::class.java
	) {
		public override fun bind(target: RegionFragment, presenter: MvpPresenter<*>) {
			// Casts back from MvpPresenter<*> to the RegionPresenter class named in the
			// constructor.
			target.presenter = presenter as RegionPresenter
		}

		/**
		 * Delegates creation to the fragment so the presenter is resolved from its scope.
		 */
		public override fun providePresenter(delegated: RegionFragment): MvpPresenter<*> {
			return delegated.createPresenter()
		}
	}
}
