/*
 * Does nothing on click; the dialog's own button handling closes it.
 */
package com.bravovel.soltetra.preferences

import android.content.DialogInterface

class NegativeButtonClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        /* NoOp */
    }
}
