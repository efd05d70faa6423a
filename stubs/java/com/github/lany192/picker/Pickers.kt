// Stand-in for the lany192 pickers (com.github.lany192.picker, served only by JitPack): the date picker
// and the hour/minute picker that app.soltetra.android.yodhapickers builds its dialogs with. Only the
// members this project calls. Each is a row of NumberPicker columns; the columns carry the ids year,
// month, day and hour, minute, amPm of the app's resources, as a library's ids are merged into the app's.
package com.github.lany192.picker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker.OnValueChangeListener
import com.bravovel.soltetra.R
import java.text.DateFormatSymbols
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId

/** What the pickers have in common: the look of their columns. */
abstract class PickerRow(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    protected abstract val columns: List<NumberPicker>
    private var autoScroll = true

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    protected fun column(id: Int): NumberPicker = NumberPicker(context).also {
        it.id = id
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** The text size of the columns, from a dimension resource. */
    fun setTextSize(sizeRes: Int) = columns.forEach { it.setTextSizeRes(sizeRes) }

    /** The platform column draws the selected value at the same size as the others. */
    fun setSelectedTextSize(sizeRes: Int) = columns.forEach { it.setTextSizeRes(sizeRes) }

    fun setTextColor(color: Int) = columns.forEach { it.textColor = color }

    /** The platform column shows the selected value in the text colour, so this colours them all. */
    fun setSelectedTextColor(color: Int) = columns.forEach { it.textColor = color }

    /** The platform column draws its selection divider in the theme's colour: the colour is not used. */
    @Suppress("UNUSED_PARAMETER")
    fun setDividerColor(color: Int) = Unit

    /** Whether the columns scroll on by themselves; the platform column never does, so false is all it takes. */
    fun setIsAutoScrollState(autoScroll: Boolean) {
        this.autoScroll = autoScroll
    }
}

class DatePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : PickerRow(context, attrs) {

    fun interface OnChangedListener {
        fun onChanged(view: DatePicker, year: Int, month: Int, dayOfMonth: Int)
    }

    @JvmField val mMonthNPicker: NumberPicker = column(R.id.month)
    @JvmField val mDayNPicker: NumberPicker = column(R.id.day)
    @JvmField val mYearNPicker: NumberPicker = column(R.id.year)
    override val columns get() = listOf(mMonthNPicker, mDayNPicker, mYearNPicker)

    private var minDate: LocalDate = LocalDate.of(1900, 1, 1)
    private var maxDate: LocalDate = LocalDate.of(2100, 12, 31)
    private var date: LocalDate = LocalDate.now().coerceIn(minDate, maxDate)
    private var onChangedListener: OnChangedListener? = null

    /** The chosen year, zero-based month and day of the month. */
    val year: Int get() = date.year
    val month: Int get() = date.monthValue - 1
    val dayOfMonth: Int get() = date.dayOfMonth

    init {
        val months = DateFormatSymbols.getInstance().shortMonths.take(12).toTypedArray()
        mMonthNPicker.minValue = 0
        mMonthNPicker.maxValue = 11
        mMonthNPicker.displayedValues = months
        mYearNPicker.mOnValueChangeListener = OnValueChangeListener { _, _, new -> changeTo(new, month, dayOfMonth) }
        mMonthNPicker.mOnValueChangeListener = OnValueChangeListener { _, _, new -> changeTo(year, new, dayOfMonth) }
        mDayNPicker.mOnValueChangeListener = OnValueChangeListener { _, _, new -> changeTo(year, month, new) }
        updateNPickers()
    }

    fun setOnChangedListener(listener: OnChangedListener?) {
        onChangedListener = listener
    }

    /** The first day that can be chosen, as epoch milliseconds read in the default time zone, as the library does. */
    fun setMinDate(minDate: Long) {
        this.minDate = Instant.ofEpochMilli(minDate).atZone(ZoneId.systemDefault()).toLocalDate()
        date = date.coerceAtLeast(this.minDate)
    }

    /** The last day that can be chosen, as epoch milliseconds read in the default time zone, as the library does. */
    fun setMaxDate(maxDate: Long) {
        this.maxDate = Instant.ofEpochMilli(maxDate).atZone(ZoneId.systemDefault()).toLocalDate()
        date = date.coerceAtMost(this.maxDate)
    }

    /** [month] is zero-based; the date is kept within the minimum and maximum dates. */
    fun setDate(year: Int, month: Int, dayOfMonth: Int) {
        date = of(year, month, dayOfMonth)
    }

    /** Sets the columns' ranges and values from the date and its limits. */
    fun updateNPickers() {
        mYearNPicker.minValue = minDate.year
        mYearNPicker.maxValue = maxDate.year
        mYearNPicker.value = date.year
        mDayNPicker.minValue = 1
        mDayNPicker.maxValue = YearMonth.from(date).lengthOfMonth()
        mDayNPicker.value = date.dayOfMonth
        mMonthNPicker.value = date.monthValue - 1
    }

    private fun of(year: Int, month: Int, dayOfMonth: Int): LocalDate {
        val yearMonth = YearMonth.of(year, month + 1)
        return yearMonth.atDay(dayOfMonth.coerceIn(1, yearMonth.lengthOfMonth())).coerceIn(minDate, maxDate)
    }

    private fun changeTo(year: Int, month: Int, dayOfMonth: Int) {
        date = of(year, month, dayOfMonth)
        updateNPickers()
        onChangedListener?.onChanged(this, this.year, this.month, this.dayOfMonth)
    }
}

class HourMinutePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : PickerRow(context, attrs) {

    private val hourPicker: NumberPicker = column(R.id.hour)
    private val minutePicker: NumberPicker = column(R.id.minute)
    private val amPmPicker: NumberPicker = column(R.id.amPm)
    override val columns get() = listOf(hourPicker, minutePicker, amPmPicker)

    private var is24HourView = true
    private var hour = 0
    private var minute = 0

    init {
        minutePicker.minValue = 0
        minutePicker.maxValue = 59
        minutePicker.setFormatter("%02d")
        amPmPicker.minValue = 0
        amPmPicker.maxValue = 1
        amPmPicker.displayedValues = DateFormatSymbols.getInstance().amPmStrings
        hourPicker.mOnValueChangeListener = OnValueChangeListener { _, _, new ->
            hour = if (is24HourView) new else new % 12 + 12 * amPmPicker.value
        }
        minutePicker.mOnValueChangeListener = OnValueChangeListener { _, _, new -> minute = new }
        amPmPicker.mOnValueChangeListener = OnValueChangeListener { _, _, new -> hour = hour % 12 + 12 * new }
        update()
    }

    /** The hour of the day, 0-23, whatever the view shows. */
    var currentHour: Int
        get() = hour
        set(value) {
            hour = value
            update()
        }

    var currentMinute: Int
        get() = minute
        set(value) {
            minute = value
            update()
        }

    fun setIs24HourView(is24HourView: Boolean) {
        this.is24HourView = is24HourView
        update()
    }

    private fun update() {
        if (is24HourView) {
            hourPicker.minValue = 0
            hourPicker.maxValue = 23
            hourPicker.value = hour
        } else {
            hourPicker.minValue = 1
            hourPicker.maxValue = 12
            hourPicker.value = (hour + 11) % 12 + 1
            amPmPicker.value = hour / 12
        }
        amPmPicker.visibility = if (is24HourView) GONE else VISIBLE
        minutePicker.value = minute
    }
}
