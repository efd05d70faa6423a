/*
 * Adds callbacks for the standard cut, copy and paste context-menu actions. Each callback runs
 * after the superclass has handled the item, and the superclass result is returned unchanged.
 */
package com.bravovel.soltetra.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import kotlin.Unit

class CutCopyPasteEditText : AppCompatEditText {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var cutCallback: (() -> Unit)? = null
    var copyCallback: (() -> Unit)? = null
    var pasteCallback: (() -> Unit)? = null

    override fun onTextContextMenuItem(id: Int): Boolean {
        val consumed = super.onTextContextMenuItem(id)
        when (id) {
            android.R.id.cut -> cutCallback?.invoke()
            android.R.id.copy -> copyCallback?.invoke()
            android.R.id.paste -> pasteCallback?.invoke()
        }
        return consumed
    }
}
