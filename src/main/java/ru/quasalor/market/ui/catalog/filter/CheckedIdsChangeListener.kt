/*
 * Rebuilds a filter's value from a column of check boxes. Any toggle rescans the whole container
 * instead of looking at the changed button. The result goes into the filter, and then the
 * fragment's presenter reloads filters.
 */
package ru.quasalor.market.ui.catalog.filter

import android.widget.CompoundButton
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.checkbox.MaterialCheckBox
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.UnavailableFilter

class CheckedIdsChangeListener(
    private val container: LinearLayoutCompat,
    private val fragment: ProductFilterFragment,
    private val filter: ProductFilter,
    unavailableFilter: UnavailableFilter
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val checkedIds = mutableListOf<Any?>()
        val count = container.childCount
        var i = 0
        while (i < count) {
            // Each child must be a MaterialCheckBox, or this cast throws.
            val nextChild = container.getChildAt(i) as MaterialCheckBox
            if (nextChild.isChecked)
                checkedIds.add(filter.id)
            i++
        }
        // The list has one entry per checked box: 4 boxes with 2 checked give 2 entries. With none
        // checked, an empty list is still stored and the reload still runs.
        filter.setValue(checkedIds)
        fragment.presenter.loadFilters()
    }
}
