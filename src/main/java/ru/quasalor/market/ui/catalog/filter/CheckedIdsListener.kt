/*
 * Keeps a filter in step with a group of check boxes. Each toggle recounts every child, writes the
 * collected list into the filter, then triggers the presenter's reload, in that order so the
 * reload sees the new value.
 */
package ru.quasalor.market.ui.catalog.filter

import android.widget.CompoundButton
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.checkbox.MaterialCheckBox
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.UnavailableFilter

class CheckedIdsListener(
    private val container: LinearLayoutCompat,
    private val fragment: ProductFilterFragment,
    private val filter: ProductFilter,
    unavailableFilter: UnavailableFilter
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val checkedIds = mutableListOf<Any>()
        val count = container.childCount
        var i = 0
        while (i < count) {
            // A child that is not a MaterialCheckBox makes this cast throw, so the container may
            // hold only check boxes.
            val nextChild = container.getChildAt(i) as MaterialCheckBox
            if (nextChild.isChecked) checkedIds.add(filter.id)
            i++
        }
        filter.setValue(checkedIds)
        fragment.presenter.loadFilters()
    }
}
