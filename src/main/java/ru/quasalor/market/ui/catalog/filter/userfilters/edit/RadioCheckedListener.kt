/*
 * Stores the tag of the chosen radio button as the filter's value and asks the fragment's
 * presenter to reload filters while keeping values.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters.edit

import android.view.View
import android.widget.RadioGroup
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.UnavailableFilter
import androidx.core.view.children

class RadioCheckedListener constructor(
    private val radioGroup: RadioGroup,
    private val fragment: EditUserFilterFragment,
    private val productFilter: ProductFilter,
    unavailableFilter: UnavailableFilter,
    root: View
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // The checkedId is matched only against the direct children of radioGroup. When none
        // matches, as with the -1 sent after the group is cleared, nothing is stored or reloaded.
        val flexBoxView = radioGroup.children.find { it.id == checkedId }
        if (flexBoxView != null) {
            productFilter.setValue(flexBoxView.tag)
            fragment.presenter.loadFiltersKeepingValues()
        }
    }
}
