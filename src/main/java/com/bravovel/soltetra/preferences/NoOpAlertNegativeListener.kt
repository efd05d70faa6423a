/*
 * Dialog click handler with an empty body, so a click adds no action.
 */
package com.bravovel.soltetra.preferences

import android.content.DialogInterface

class NoOpAlertNegativeListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {}
}
