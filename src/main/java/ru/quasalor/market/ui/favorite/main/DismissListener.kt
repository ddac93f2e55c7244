/*
 * Shared dialog click listener that closes the dialog, whatever button was pressed.
 */
package ru.quasalor.market.ui.favorite.main

import android.content.DialogInterface

internal object DismissListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
