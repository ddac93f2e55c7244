/*
 * Applies the range filter once the watched view loses focus, handing the format, min and max
 * fields, slider and filter to ProductFilterFragment.applyRangeFilterOf.
 */
package ru.quasalor.market.ui.catalog.filter

import android.view.View
import com.google.android.material.slider.RangeSlider
import com.google.android.material.textfield.TextInputEditText
import java.text.DecimalFormat
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.UnavailableFilter

class RangeFocusListener(
    private val format: DecimalFormat,
    private val etMin: TextInputEditText,
    private val etMax: TextInputEditText,
    private val rangeSlider: RangeSlider,
    private val fragment: ProductFilterFragment,
    private val filter: ProductFilter,
    unavailableFilter: UnavailableFilter
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Focus gains are ignored. Clearing focus from code, as the keyboard listeners do, also
        // reaches this branch.
        if (!hasFocus) ProductFilterFragment.applyRangeFilterOf(
            fragment,
            format,
            etMin,
            etMax,
            rangeSlider,
            filter
        )
    }
}
