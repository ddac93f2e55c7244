/*
 * Handles the keyboard's Done action on a text field by hiding the keyboard through the fragment
 * and clearing focus from the root view.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters.edit

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import ru.quasalor.market.entity.catalog.ProductFilter
import ru.quasalor.market.entity.catalog.UnavailableFilter
import unnamed.hideKeyboard

class EditorDoneListenerAlt(
    private val root: View,
    private val fragment: EditUserFilterFragment,
    productFilter: ProductFilter,
    unavailableFilter: UnavailableFilter,
) : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                fragment.hideKeyboard()
                // Clearing focus makes any focus listener on the edited field see hasFocus false
                // and apply its text.
                root.clearFocus()
            }
        }
        // Other action ids do nothing here. Returning false lets default handling proceed for
        // every action.
        return false
    }
}
