/*
 * Wraps a Material Snackbar so that callers can set the action, text and anchor in one chain and
 * then call show(). Every setter returns this builder through apply.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar

/** Builds a Material Snackbar step by step; the text is set after the icon and action. */
class SnackbarBuilder private constructor(private val snackbar: Snackbar) {
    val view: View get() = snackbar.view

    fun setAction(text: String, action: (View) -> Unit) = apply { snackbar.setAction(text, action) }

    fun setText(text: String) = apply { snackbar.setText(text) }

    fun anchorTo(anchor: View) = apply { snackbar.anchorView = anchor }

    fun show() = snackbar.show()

    companion object {
        // The Snackbar starts with empty text, so setText has to run before show() for any message
        // to appear.
        fun make(view: ViewGroup, duration: Int) = SnackbarBuilder(Snackbar.make(view, "", duration))
    }
}
