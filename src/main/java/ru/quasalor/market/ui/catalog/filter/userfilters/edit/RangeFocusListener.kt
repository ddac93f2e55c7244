/*
 * When a range text field loses focus, this listener hands both fields, the slider, the number
 * format and the filter to the fragment's updateRangeFromTextFields. The fragment is then left to
 * reconcile the typed bounds.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters.edit

import android.view.View
import com.google.android.material.slider.RangeSlider
import com.google.android.material.textfield.TextInputEditText
import java.text.DecimalFormat
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.UnavailableFilter

class RangeFocusListener  constructor(
    private val decimalFormat: DecimalFormat,
    private val etMin: TextInputEditText,
    private val etMax: TextInputEditText,
    private val rangeSlider: RangeSlider,
    private val fragment: EditUserFilterFragment,
    private val productFilter: ProductFilter,
    unavailableFilter: UnavailableFilter,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Gaining focus is ignored. Only leaving a field triggers the update, so text typed
        // mid-edit is not applied on each keystroke.
        if (!hasFocus) {
            fragment.updateRangeFromTextFields(
                decimalFormat, etMin, etMax, rangeSlider, productFilter
            )
        }
    }
}
