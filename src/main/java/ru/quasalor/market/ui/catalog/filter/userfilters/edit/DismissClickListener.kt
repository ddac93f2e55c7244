/*
 * A single shared dialog button handler that closes the dialog for whichever button was pressed.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters.edit

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
