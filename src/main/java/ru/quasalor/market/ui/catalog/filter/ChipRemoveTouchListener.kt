package ru.quasalor.market.ui.catalog.filter

import android.view.MotionEvent
import android.view.View
import com.google.android.material.chip.Chip
import ru.quasalor.market.entity.catalog.ProductFilter

class ChipRemoveTouchListener(
    private val chip: Chip,
    private val chipValue: Any?,
    unusedFilter: ProductFilter,
    private val fragment: ProductFilterFragment,
    private val filters: List<ProductFilter>
) : View.OnTouchListener {
    /**
     * Any touch event, not only a lift, removes the chip and consumes the event.
     */
    override fun onTouch(view: View, event: MotionEvent?): Boolean {
        ProductFilterFragment.getBindingOf(fragment).chipGroup.removeView(chip)
        // The touched view's tag equals the id of the filter the chip belongs to;
        // its value is dropped and the filter is cleared when nothing is left.
        val filter = filters.firstOrNull { it.id == view.tag }
        // Values must be Strings, or the cast throws.
        val filterValues = filter?.value?.values?.filter { chipValue != it as String }
        // An empty or missing remainder clears the whole value rather than leaving an empty list.
        if (filterValues.isNullOrEmpty()) filter?.value = null
        else filter?.value?.values = filterValues
        fragment.presenter.loadFilters()
        return true
    }
}
