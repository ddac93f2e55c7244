/*
 * Hides the soft keyboard and clears the view's focus when the editor reports the Done action;
 * other actions pass through untouched.
 */
package ru.quasalor.market.ui.catalog.filter

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.UnavailableFilter
import unnamed.hideKeyboard

class KeyboardDismissListener(
    private val view: View,
    fragment: ProductFilterFragment,
    filter: ProductFilter,
    unavailableFilter: UnavailableFilter
) : TextView.OnEditorActionListener {
    private val fragment: ProductFilterFragment = fragment

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.hideKeyboard()
            view.clearFocus()
        }
        // Returning false leaves the action unconsumed, so default editor handling still runs.
        return false
    }
}
