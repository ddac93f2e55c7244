/*
 * Closes the delete-account confirmation dialog when its cancel button is pressed, and does
 * nothing else.
 */
package ru.quasalor.market.ui.profile.main

import android.content.DialogInterface

object DeleteAccountDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
