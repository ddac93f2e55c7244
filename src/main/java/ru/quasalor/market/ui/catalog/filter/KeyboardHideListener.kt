/*
 * Closes the soft keyboard and clears focus from the stored view once the Done action arrives,
 * then reports the action as not handled.
 */
package ru.quasalor.market.ui.catalog.filter

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.UnavailableFilter
import unnamed.hideKeyboard

class KeyboardHideListener(
    private val view: View,
    private val fragment: ProductFilterFragment,
    filter: ProductFilter,
    unavailableFilter: UnavailableFilter
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.hideKeyboard()
            view.clearFocus()
        }
        // False lets the TextView carry on with its default handling of the action.
        return false
    }
}
