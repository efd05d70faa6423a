package app.soltetra.android.yodhapickers

import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import com.bravovel.soltetra.R
import com.github.lany192.picker.DatePicker
import java.time.LocalDate
import java.util.Locale
import kotlin.jvm.internal.Ref

/** The earliest birth date the picker offers. */
private val MIN_DATE: LocalDate = LocalDate.of(1900, 1, 1)

/**
 * Shows the date picker dialog in [uiLocale], starting at [startDate] and ending at [maxDate]. With
 * [forcePickerSelection] the OK button stays disabled until the user moves the picker. Shows
 * nothing unless the fragment is at least STARTED and attached.
 */
fun DialogFragment.pickDate(
    uiLocale: Locale,
    startDate: LocalDate,
    maxDate: LocalDate,
    title: CharSequence?,
    forcePickerSelection: Boolean,
    actionOnSelect: (LocalDate) -> Unit,
) {
    val ctx = context ?: return
    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
    // Month names follow the picker's locale.
    changeLocale(ctx, uiLocale)

    val dialogRef = Ref.ObjectRef<Dialog?>()
    val focusOnChange = DatePickerChangeListener(dialogRef)
    val changeListener = DatePicker.OnChangedListener { view, year, month, dayOfMonth ->
        (dialogRef.element as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = true
        focusOnChange.onChanged(view, year, month, dayOfMonth)
    }
    val dialogView = DatePickerViewBuilder(
        this, title, changeListener, MIN_DATE, maxDate, startDate.coerceIn(MIN_DATE, maxDate)
    ).invoke()

    val dialog = AlertDialog.Builder(ctx).apply {
        setCancelable(true)
        setView(dialogView)
        setPositiveButton(R.string.ok, DatePickerClickListener(dialogView, actionOnSelect))
        setNegativeButton(android.R.string.cancel, null)
    }.create()
    dialogRef.element = dialog
    dialog.show()
    if (forcePickerSelection) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = false
    }
    lifecycle.addObserver(AlertDismissObserver(dialog, this))
    stylingDtpAlert(dialog)
}
