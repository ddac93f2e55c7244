/*
 * Touching the chip removes it from the fragment's chip group, nulls the value of the filter whose
 * id equals the touched view's tag, and reloads the filters.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters.edit

import android.view.MotionEvent
import android.view.View
import com.google.android.material.chip.Chip
import ru.quasalor.market.entity.catalog.ProductFilter

class ChipFilterClearListener(
    private val chip: Chip,
    private val fragment: EditUserFilterFragment,
    private val filterList: MutableList<ProductFilter>
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        fragment.binding.chipGroup.removeView(chip)
        // If no filter id equals the tag, no value changes.
        filterList.find { it.id == v.tag }?.value = null
        fragment.presenter.loadFiltersKeepingValues()
        return true
    }
}
