/*
 * On the keyboard's Done action, hides the keyboard through the fragment and drops focus from the
 * given view, which need not be the edited TextView.
 */
package ru.quasalor.market.ui.catalog.filter

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.UnavailableFilter
import unnamed.hideKeyboard

class KeyboardDoneListener(
    private val view: View,
    private val fragment: ProductFilterFragment,
    filter: ProductFilter,
    unavailableFilter: UnavailableFilter
) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.hideKeyboard()
            // Losing focus fires any OnFocusChangeListener on that view with hasFocus false, the
            // case the focus listeners in this package act on.
            view.clearFocus()
        }
        return false
    }
}
