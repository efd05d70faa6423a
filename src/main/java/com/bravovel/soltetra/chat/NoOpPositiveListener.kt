/*
 * Ignores any click on a positive dialog button.
 */
package com.bravovel.soltetra.chat

import android.content.DialogInterface

class NoOpPositiveListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
    }
}
