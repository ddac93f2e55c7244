/*
 * Stores the tags of the container's checked boxes as the filter's value, then reloads filters
 * through the fragment's presenter. Every toggle rebuilds the full list, so the changed button
 * itself is not consulted.
 */
package ru.quasalor.market.ui.catalog.filter

import android.widget.CompoundButton
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.checkbox.MaterialCheckBox
import ru.quasalor.market.entity.catalog.FilterTitledValue
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.UnavailableFilter

class CheckedTagsChangeListener(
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
        var i = 0
        while (i < count) {
            val nextChild = container.getChildAt(i) as MaterialCheckBox
            if (nextChild.isChecked)
                // Each box's tag must be a non-null String or this cast throws. Order follows
                // child order, so tags a, b, c with a and c checked give [a, c].
                checked.add(nextChild.tag as String)
            i++
        }
        filter.setValue(checked)
        fragment.presenter.loadFilters()
    }
}
