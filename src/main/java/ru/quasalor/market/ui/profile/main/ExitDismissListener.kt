/*
 * Cancel handler for the exit confirmation dialog that only dismisses it.
 */
package ru.quasalor.market.ui.profile.main

import android.content.DialogInterface

object ExitDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
