/*
 * Removes a filter chip on touch: it takes the chip out of the fragment's chip group, clears the
 * filter whose id matches the view tag, and reloads the filters.
 */
package ru.quasalor.market.ui.catalog.filter

import android.view.MotionEvent
import android.view.View
import com.google.android.material.chip.Chip
import ru.quasalor.market.entity.catalog.ProductFilter

class FilterChipTouchListener(private val chip: Chip, private val fragment: ProductFilterFragment, private val filterList: List<ProductFilter>) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        ProductFilterFragment.getBindingOf(fragment).chipGroup.removeView(chip)
        // A tag that matches no filter id leaves every filter unchanged.
        filterList.find { it.id == view.tag }?.value = null
        fragment.presenter.loadFilters()
        return true
    }

}
