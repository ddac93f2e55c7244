/*
 * Syncs a two-thumb range slider with its text fields and filter when the finger lifts. Both thumb
 * values are written as formatted text and stored in the filter as floats, and then the presenter
 * reloads filters.
 */
package ru.quasalor.market.ui.catalog.filter

import android.view.MotionEvent
import android.view.View
import com.google.android.material.slider.RangeSlider
import com.google.android.material.textfield.TextInputEditText
import java.text.DecimalFormat
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.UnavailableFilter

class RangeSliderTouchListener(
    private val etMin: TextInputEditText,
    private val format: DecimalFormat,
    private val rangeSlider: RangeSlider,
    private val etMax: TextInputEditText,
    private val fragment: ProductFilterFragment,
    private val filter: ProductFilter,
    unavailableFilter: UnavailableFilter
) : View.OnTouchListener {
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_UP) {
            // The slider must hold at least two values, or indexing values[1] throws.
            etMin.setText(format.format(rangeSlider.values[0]))
            etMax.setText(format.format(rangeSlider.values[1]))
            // Values are parsed back from the formatted text so the filter holds the displayed
            // precision. For example, a one-decimal format turns 12.34 into "12.3" and then 12.3f.
            filter.setValue(
                format.format(rangeSlider.values[0]).toFloat(),
                format.format(rangeSlider.values[1]).toFloat()
            )
            fragment.presenter.loadFilters()
        }
        // Returning false keeps the slider handling the touch itself, so dragging still works.
        return false
    }
}
