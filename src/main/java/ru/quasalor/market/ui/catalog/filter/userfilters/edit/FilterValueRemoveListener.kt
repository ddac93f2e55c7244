package ru.quasalor.market.ui.catalog.filter.userfilters.edit

import android.view.MotionEvent
import android.view.View
import com.google.android.material.chip.Chip
import ru.quasalor.market.entity.catalog.ProductFilter

/**
 * Removes one selected value from the given multi-value filter when its chip is touched; the
 * filter is looked up in the list by its id.
 */
class FilterValueRemoveListener(
    private val chip: Chip,
    private val selectedValue: Any,
    private val filter: ProductFilter,
    private val fragment: EditUserFilterFragment,
    private val filterList: MutableList<ProductFilter>
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent?): Boolean {
        fragment.binding.chipGroup.removeView(chip)
        // The filter is cleared once its last selected value is removed
        filterList.find { it.id == filter.id }?.apply {
            // Every stored value is cast to String, so a non-String value throws here.
            val newValues = value?.values?.filter { selectedValue != it as String }
            if (newValues.isNullOrEmpty())
                value = null
            else
                value?.values = newValues
        }

        // Runs even when no filter matched the tag, so the chip is gone either way.
        fragment.presenter.loadFiltersKeepingValues()

        return true
    }
}
