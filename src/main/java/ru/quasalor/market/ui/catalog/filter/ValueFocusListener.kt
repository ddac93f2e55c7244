/*
 * Applies a single-value filter when the watched view loses focus, passing the edit text and
 * filter to ProductFilterFragment.applyValueFilterOf; focus gains are ignored.
 */
package ru.quasalor.market.ui.catalog.filter

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.UnavailableFilter

class ValueFocusListener(
    private val etValue: TextInputEditText,
    private val fragment: ProductFilterFragment,
    private val productFilter: ProductFilter,
    unavailableFilter: UnavailableFilter
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) ProductFilterFragment.applyValueFilterOf(
            fragment,
            etValue,
            productFilter
        )
    }
}
