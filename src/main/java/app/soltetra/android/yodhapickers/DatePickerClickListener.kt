package app.soltetra.android.yodhapickers

import android.content.DialogInterface
import android.view.View
import com.bravovel.soltetra.R
import com.github.lany192.picker.DatePicker
import java.time.LocalDate

class DatePickerClickListener(
    private val view: View,
    private val actionOnSelect: (LocalDate) -> Unit,
) : DialogInterface.OnClickListener {
    /**
     * Reads the date from the three picker columns and passes it to actionOnSelect.
     */
    override fun onClick(di: DialogInterface?, i: Int) {
        // A picker that is still scrolling has not reported its value yet,
        // so push its current value to its listener before reading the date
        view.findViewById<DatePicker>(R.id.date_picker).run {
            mYearNPicker.run {
                if (mScrollState != 0) {
                    // The same value is passed as old and new, so the listener only stores the
                    // current value.
                    mOnValueChangeListener?.onValueChange(this, mValue, mValue)
                }
            }
            mMonthNPicker.run {
                if (mScrollState != 0) {
                    mOnValueChangeListener?.onValueChange(this, mValue, mValue)
                }
            }
            mDayNPicker.run {
                if (mScrollState != 0) {
                    mOnValueChangeListener?.onValueChange(this, mValue, mValue)
                }
            }
            // The picker's month is zero-based, so 0 becomes January. LocalDate.of throws if the
            // day does not exist in that month.
            LocalDate.of(year, month + 1, dayOfMonth)
        }.also(actionOnSelect)
    }
}
