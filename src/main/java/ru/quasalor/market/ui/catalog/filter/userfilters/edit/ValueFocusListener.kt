/*
 * On losing focus, this listener passes the single value field and the filter to the fragment's
 * updateValueFromTextField. Gaining focus does nothing.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters.edit

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.UnavailableFilter

class ValueFocusListener  constructor(
    private val etValue: TextInputEditText,
    private val fragment: EditUserFilterFragment,
    private val productFilter: ProductFilter,
    unavailableFilter: UnavailableFilter,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Committing only on blur applies the text once per edit rather than on every keystroke.
        if (!hasFocus) {
            fragment.updateValueFromTextField(etValue, productFilter)
        }
    }
}
