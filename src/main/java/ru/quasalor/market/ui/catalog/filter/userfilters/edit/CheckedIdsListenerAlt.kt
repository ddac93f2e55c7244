/*
 * Rebuilds a filter's value from a row of checkboxes whenever any one of them is toggled. It then
 * asks the fragment's presenter to reload filters while keeping the current values.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters.edit

import android.widget.CompoundButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.forEach
import com.google.android.material.checkbox.MaterialCheckBox
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.UnavailableFilter

class CheckedIdsListenerAlt constructor(
    private val checkedFlex: LinearLayoutCompat,
    private val fragment: EditUserFilterFragment,
    private val productFilter: ProductFilter,
    unavailableFilter: UnavailableFilter,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val values = ArrayList<Any?>()
        // The whole row is rescanned on every change rather than only the toggled button. Any
        // child that is not a MaterialCheckBox makes the cast throw.
        checkedFlex.forEach { flexView ->
            val checkbox = flexView as MaterialCheckBox
            if (checkbox.isChecked) {
                values.add(productFilter.id)
            }
        }
        productFilter.setValue(values)
        fragment.presenter.loadFiltersKeepingValues()
    }
}
