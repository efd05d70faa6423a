/*
 * Ignores any click on the negative button of the app-rating dialog.
 */
package com.bravovel.soltetra.chat

import android.content.DialogInterface

class AppRateNegativeListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
    }
}
