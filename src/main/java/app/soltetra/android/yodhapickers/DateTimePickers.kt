/*
 * Holds helpers for the picker dialogs: a locale switch for a context's resources, a time picker
 * shown from a DialogFragment, and shared column sizing and button styling. pickTime inflates and
 * sets up the picker view, then builds and shows an AlertDialog only once the fragment is at least
 * started. It ties the dialog's dismissal to the fragment's destruction and then restyles it. The
 * styling runs after show because an AlertDialog creates its buttons and lays out its window when
 * first shown.
 */
package app.soltetra.android.yodhapickers

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import android.text.format.DateFormat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import com.bravovel.soltetra.R
import com.github.lany192.picker.HourMinutePicker
import java.time.LocalTime
import java.util.Locale
import splitties.resources.color

fun changeLocale(context: Context, targetLocale: Locale) {
    val config = Configuration(context.resources.configuration)
    // Only the first locale is compared. When it already matches, the resources are left
    // untouched; otherwise the whole list is replaced by the target locale alone.
    if (config.locales.get(0) != targetLocale) {
        config.setLocales(LocaleList(targetLocale))
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }
}

fun DialogFragment.pickTime(
    startHour: Int,
    startMinute: Int,
    title: CharSequence?,
    actionOnSelect: (LocalTime) -> Unit,
) {

    val dialogView: View = layoutInflater.inflate(
        R.layout.time_picker_dialog, (view as? ViewGroup), false
    )
    val isTitleVisible = !title.isNullOrBlank()
    // Set inside the builder chain below. It stays null if the fragment isn't started or has no
    // context, and then the styling at the end is skipped.
    var dialog: AlertDialog? = null
    dialogView.findViewById<HourMinutePicker>(R.id.time_picker).apply {
        // Follows the device's 12- or 24-hour setting; the AM/PM column is sized below either way.
        setIs24HourView(DateFormat.is24HourFormat(requireContext().applicationContext))
        currentHour = startHour
        currentMinute = startMinute

        setTextSize(R.dimen.dtp_nonselected_text_size)
        setSelectedTextSize(R.dimen.dtp_selected_text_size)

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
    }

    // Change the width of the entire dialog box's numeric selection controls
    val pickerHourView = dialogView.findViewById<View>(R.id.hour)
    setElementWidth(pickerHourView, R.dimen.dtp_time_element_width)

    val pickerMinuteView = dialogView.findViewById<View>(R.id.minute)
    setElementWidth(pickerMinuteView, R.dimen.dtp_time_element_width)

    val pickerAmPmView = dialogView.findViewById<View>(R.id.amPm)
    setElementWidth(pickerAmPmView, R.dimen.dtp_time_element_width)

    // Set title
    val tvTitle = dialogView.findViewById<TextView>(R.id.tv_time_picker_title)
    tvTitle.apply {
        text = title
        visibility = if (isTitleVisible) View.VISIBLE else View.GONE
    }

    // Build and show the dialog
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        context?.let { ctx ->
            AlertDialog.Builder(ctx).apply {
                setCancelable(true)
                setView(dialogView)
                setPositiveButton(R.string.ok) { _, _ ->
                    with(dialogView.findViewById<HourMinutePicker>(R.id.time_picker)) {
                        // The values are read when OK is pressed, not taken from the start values,
                        // so the user's scrolling is reflected.
                        val hour = currentHour.toInt()
                        val minute = currentMinute.toInt()

                        actionOnSelect(LocalTime.of(hour, minute))
                    }
                }
                // A null listener means Cancel only closes the dialog.
                setNegativeButton(android.R.string.cancel, null)
            }.create().apply {
                dialog = this
                show()
            }
        }
        // Registered even when dialog is null; the observer tolerates that and only removes itself
        // on destroy.
        lifecycle.addObserver(AlertDismissObserver(dialog, this))
    }

    // Styling buttons
    if (dialog != null) {
        stylingDtpAlert(dialog!!)
    }
}


fun setElementWidth(view: View, newWidthRes: Int) {
    // Throws ClassCastException unless the view's parent is a LinearLayout. The existing top and
    // bottom margins are kept, while the left and right margins are replaced.
    val pLayoutParams = view.layoutParams as LinearLayout.LayoutParams
    val defaultWidth = view.context.resources.getDimensionPixelSize(newWidthRes)
    pLayoutParams.width = defaultWidth

    // Set left and right margins
    val margin = view.context.resources.getDimensionPixelSize(R.dimen.dtp_element_horizontal_margin)
    pLayoutParams.setMargins(margin, pLayoutParams.topMargin, margin, pLayoutParams.bottomMargin)
    view.layoutParams = pLayoutParams
}

fun stylingDtpAlert(dialog: AlertDialog) {
    fun stylingDtpAlertButton(button: TextView) {
        with(button) {
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(paddingLeft, 0, paddingRight, 0)
            (layoutParams as LinearLayout.LayoutParams).run {
                height = context.resources.getDimensionPixelSize(R.dimen.dtp_button_height)
                layoutParams = this
            }
        }
    }

    dialog.window?.run {
        // The width comes from a dimension truncated to whole pixels, and the height wraps the
        // content.
        setLayout(
            dialog.context.resources.getDimension(R.dimen.dtp_dialog_width).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
    // button1, button2 and button3 are the positive, negative and neutral buttons; any that are
    // absent are skipped.
    dialog.findViewById<TextView>(android.R.id.button1)?.let(::stylingDtpAlertButton)
    dialog.findViewById<TextView>(android.R.id.button2)?.let(::stylingDtpAlertButton)
    dialog.findViewById<TextView>(android.R.id.button3)?.let(::stylingDtpAlertButton)
}
