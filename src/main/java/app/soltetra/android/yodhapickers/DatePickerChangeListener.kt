/*
 * Moves focus to the positive button whenever the picked date changes. The dialog is read from a
 * shared reference that stays null until filled, and until then nothing happens.
 */
package app.soltetra.android.yodhapickers

import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import com.github.lany192.picker.DatePicker
import kotlin.jvm.internal.Ref

class DatePickerChangeListener(private val ref: Ref.ObjectRef<Dialog?>) : DatePicker.OnChangedListener {

    override fun onChanged(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // force focus on OK button when date changed
        (ref.element as? AlertDialog)?.run {
            getButton(AlertDialog.BUTTON_POSITIVE).requestFocus()
        }
    }
}
