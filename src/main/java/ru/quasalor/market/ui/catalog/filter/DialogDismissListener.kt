/*
 * Stateless singleton that dismisses whichever dialog it is attached to, for any button pressed.
 */
package ru.quasalor.market.ui.catalog.filter

import android.content.DialogInterface

object DialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
