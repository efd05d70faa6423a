/*
 * Turns a lambda that takes the dialog into a dialog cancel listener.
 */
package com.bravovel.soltetra

import android.content.DialogInterface

class CancelListenerWrapper(private val function: (DialogInterface) -> Unit) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface) = function(di)
}
