/*
 * Turns a lambda into a dialog click listener; it passes the dialog and ignores which button.
 */
package com.bravovel.soltetra

import android.content.DialogInterface

class CancelButtonNegativeListener(private val handler: (DialogInterface) -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = handler(dialog)
}
