/*
 * Builds the date picker dialog's content view on demand. Invoking the object inflates the layout,
 * sets the picker's formatters, limits, sizes and colours, selects the start date, then sizes the
 * three columns and shows or hides the title. It keeps no state between calls, so each invocation
 * returns a fresh view. The supplied change listener is attached before the start date is set.
 */
package app.soltetra.android.yodhapickers

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bravovel.soltetra.R
import com.github.lany192.picker.DatePicker
import java.time.LocalDate
import java.time.ZoneId
import splitties.resources.color

class DatePickerViewBuilder(
    private val fragment: Fragment,
    private val title: CharSequence?,
    private val datePickerChangeListener: DatePicker.OnChangedListener,
    private val minDate: LocalDate,
    private val maxDate: LocalDate,
    private val startDate: LocalDate,
) : () -> View {
    override fun invoke(): View {
        val dialogView: View = fragment.layoutInflater.inflate(
            R.layout.date_picker_dialog,
            fragment.view as? ViewGroup,
            false
        )

        // A null, empty or whitespace-only title counts as absent. That both hides the title view
        // and picks the smaller top padding.
        val isTitleVisible = !title.isNullOrBlank()

        dialogView.findViewById<DatePicker>(R.id.date_picker).apply {

            setOnChangedListener(datePickerChangeListener)
            mYearNPicker.setFormatter("%d")
            mMonthNPicker.setFormatter("%s")
            mDayNPicker.setFormatter("%d")

            // The limits are the start of each day in the device time zone as epoch
            // milliseconds, matching how the picker reads them.
            setMinDate(
                this@DatePickerViewBuilder.minDate.atStartOfDay(ZoneId.systemDefault()).toInstant()
                    .toEpochMilli()
            )
            setMaxDate(
                this@DatePickerViewBuilder.maxDate.atStartOfDay(ZoneId.systemDefault()).toInstant()
                    .toEpochMilli()
            )

            setTextSize(R.dimen.dtp_nonselected_text_size)
            setSelectedTextSize(R.dimen.dtp_selected_text_size)

            setDividerColor(color(R.color.dtpDateDividerColor))

            setIsAutoScrollState(false)

            setTextColor(color(R.color.dtpTextColor))
            setSelectedTextColor(color(R.color.dtpSelectedColor))

            setPadding(
                paddingLeft,
                context.resources.getDimensionPixelSize(
                    if (isTitleVisible) R.dimen.dtp_top_padding_with_title
                    else R.dimen.dtp_top_padding_without_title
                ),
                paddingRight, paddingBottom
            )

            // The picker counts months from zero, so a start month of 3 (March) is passed as 2.
            // The click listener adds the one back.
            setDate(startDate.year, startDate.monthValue - 1, startDate.dayOfMonth)
            updateNPickers()
        }

        // setElementWidth casts each column's layout params to LinearLayout's, so these views must
        // sit directly in a LinearLayout.
        val pickerMonthView = dialogView.findViewById<View>(R.id.month)
        setElementWidth(pickerMonthView, R.dimen.dtp_date_element_width)

        val pickerDayView = dialogView.findViewById<View>(R.id.day)
        setElementWidth(pickerDayView, R.dimen.dtp_date_element_width)

        val pickerYearView = dialogView.findViewById<View>(R.id.year)
        setElementWidth(pickerYearView, R.dimen.dtp_date_element_width)

        // Set title
        val tvTitle = dialogView.findViewById<TextView>(R.id.tv_date_picker_title)
        tvTitle.apply {
            text = title
            // GONE rather than INVISIBLE, so a missing title takes up no space.
            visibility = if (isTitleVisible) View.VISIBLE else View.GONE
        }

        return dialogView
    }
}
