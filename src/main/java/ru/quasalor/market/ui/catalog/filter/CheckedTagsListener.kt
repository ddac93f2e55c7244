/*
 * Collects the tags of all checked boxes into the filter's value and then has the presenter reload
 * filters, recomputing the whole selection on every toggle.
 */
package ru.quasalor.market.ui.catalog.filter

import android.widget.CompoundButton
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.checkbox.MaterialCheckBox
import ru.quasalor.market.entity.catalog.FilterTitledValue
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.UnavailableFilter

class CheckedTagsListener(
    private val container: LinearLayoutCompat,
    titledValue: FilterTitledValue,
    secondContainer: LinearLayoutCompat?,
    private val fragment: ProductFilterFragment,
    private val filter: ProductFilter,
    unavailableFilter: UnavailableFilter
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val checked = mutableListOf<String>()
        val count = container.childCount
        for (i in 0 until count) {
            val nextChild = container.getChildAt(i) as MaterialCheckBox
            if (nextChild.isChecked)
                // Tags must be non-null Strings or the cast throws. With nothing checked an empty
                // list is stored and the reload still happens.
                checked.add(nextChild.tag as String)
        }
        filter.setValue(checked)
        fragment.presenter.loadFilters()
    }
}
