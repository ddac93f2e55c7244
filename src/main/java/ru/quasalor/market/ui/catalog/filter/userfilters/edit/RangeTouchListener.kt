/*
 * When a finger lifts off the range slider, this listener writes its two thumb values into the min
 * and max fields as formatted text. It then stores them as the filter's range and asks the
 * presenter to reload filters.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters.edit

import android.view.MotionEvent
import android.view.View
import com.google.android.material.slider.RangeSlider
import com.google.android.material.textfield.TextInputEditText
import java.text.DecimalFormat
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.UnavailableFilter

class RangeTouchListener constructor(
    private val etMin: TextInputEditText,
    private val decimalFormat: DecimalFormat,
    private val rangeSlider: RangeSlider,
    private val etMax: TextInputEditText,
    private val fragment: EditUserFilterFragment,
    private val productFilter: ProductFilter,
    unavailableFilter: UnavailableFilter,
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // This assumes the slider holds at least two values, with index 0 as the lower bound.
            etMin.setText(decimalFormat.format(rangeSlider.values[0]))
            etMax.setText(decimalFormat.format(rangeSlider.values[1]))
            // Routing the values through decimalFormat makes the stored floats match the displayed
            // text. Float parsing rejects a comma separator, so such a format would make this
            // throw.
            productFilter.setValue(
                decimalFormat.format(rangeSlider.values[0]).toFloat(),
                decimalFormat.format(rangeSlider.values[1]).toFloat()
            )
            fragment.presenter.loadFiltersKeepingValues()
        }
        // Returning false lets the slider still process the touch and move its thumbs.
        return false
    }
}
