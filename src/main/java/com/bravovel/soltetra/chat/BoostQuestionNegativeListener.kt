/*
 * Ignores any click on the negative button of the boost-question dialog.
 */
package com.bravovel.soltetra.chat

import android.content.DialogInterface

class BoostQuestionNegativeListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
    }
}
