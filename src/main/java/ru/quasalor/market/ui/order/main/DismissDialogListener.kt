/*
 * Dialog click listener that closes the dialog whichever button is pressed.
 */
package ru.quasalor.market.ui.order.main

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
