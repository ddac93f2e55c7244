/*
 * Turns a radio selection into a filter value: the checked child's tag becomes the value, and then
 * the presenter reloads filters.
 */
package ru.quasalor.market.ui.catalog.filter

import android.view.View
import android.widget.RadioGroup
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.UnavailableFilter
import androidx.core.view.children

class RadioGroupSelectListener(
    private val radioGroup: RadioGroup,
    fragment: ProductFilterFragment,
    private val filter: ProductFilter,
    unavailableFilter: UnavailableFilter,
    view: View
) : RadioGroup.OnCheckedChangeListener {
    private val fragment: ProductFilterFragment = fragment
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // The child is looked up by id in the stored group. If no child carries checkedId, neither
        // the value nor the filters change.
        val checkId = radioGroup.children.find { it.id == checkedId }
        checkId?.let {
            filter.setValue(it.tag)
            fragment.presenter.loadFilters()
        }
    }
}
