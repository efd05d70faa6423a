/*
 * An EditText with a settable length limit and custom selection handling after paste. Setting
 * maxLength replaces the whole filter list with one LengthFilter, so any earlier filters are
 * dropped. In night mode the highlight color is changed at construction. After a paste, a range
 * selection is reapplied with its end kept below maxLength, and otherwise the cursor moves to the
 * end.
 */
package com.bravovel.soltetra.view

import android.content.Context
import android.content.res.Configuration
import android.text.InputFilter
import android.text.Selection
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.bravovel.soltetra.R
import splitties.resources.color

class LengthConstrainedEditText constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatEditText(context, attrs) {

    var maxLength: Int = Integer.MAX_VALUE
        set(length) {
            field = length
            filters = arrayOf(InputFilter.LengthFilter(length))
        }

    init {
        if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            highlightColor = context.color(R.color.gray_170)
        }
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        val consumed = super.onTextContextMenuItem(id)
        when (id) {
            android.R.id.paste -> {
                val text = text
                val selectionStart = selectionStart
                val selectionEnd = selectionEnd
                if (selectionStart > 0 && selectionEnd > 0) {
                    if (selectionStart != selectionEnd) {
                        var newSelectionEnd = selectionEnd
                        // For example, with maxLength 10 and a selection from 3 to 10, the end
                        // becomes 9.
                        if (selectionEnd >= maxLength)
                            newSelectionEnd = maxLength - 1
                        // setText passes the text through the filters again, so the LengthFilter
                        // cuts anything past maxLength.
                        setText(text.toString())
                        setSelection(selectionStart, newSelectionEnd)
                    }
                } else {
                    // Reached when either selection bound is 0 or less, and it places the cursor
                    // after the last character.
                    Selection.setSelection(text!!, text.length)
                }
            }
        }
        return consumed
    }
}
