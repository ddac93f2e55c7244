/*
 * Collects the tags of all checked checkboxes in a row into a fresh list of strings and stores it
 * as the filter's value. It then asks the fragment's presenter to reload filters while keeping the
 * current values.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters.edit

import android.widget.CompoundButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.forEach
import com.google.android.material.checkbox.MaterialCheckBox
import ru.quasalor.market.entity.catalog.FilterTitledValue
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.UnavailableFilter

class CheckedTagsListenerAlt constructor(
    private val checkedFlex: LinearLayoutCompat,
    filterValue: FilterTitledValue,
    unselecetdFlex: LinearLayoutCompat,
    private val fragment: EditUserFilterFragment,
    private val productFilter: ProductFilter,
    unavailableFilter: UnavailableFilter,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val values = ArrayList<String>()
        checkedFlex.forEach { flexView ->
            val checkbox = flexView as MaterialCheckBox
            if (checkbox.isChecked) {
                // A checked box whose tag is null or not a String makes this cast throw. With
                // boxes tagged x, y and z and only y checked, the stored list is [y].
                val value = checkbox.tag as String
                values.add(value)
            }
        }
        productFilter.setValue(values)
        fragment.presenter.loadFiltersKeepingValues()
    }
}
