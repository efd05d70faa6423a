package com.bravovel.soltetra.preferences

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.bravovel.soltetra.R
import splitties.alertdialog.appcompat.messageResource
import splitties.alertdialog.appcompat.titleResource

/**
 * The confirmation that the settings screen's "delete profile" opens (the navigation graph's
 * profileRemoveConfirmationDialogFragment, shown over the settings screen): Delete has the settings
 * screen's view model delete the profile (DeleteProfileClickListener); Cancel only closes the alert.
 */
class ProfileRemoveConfirmationDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The settings screen stays below this dialog in the same navigation host.
        val settings = parentFragmentManager.fragments.filterIsInstance<UserPreferencesDialogFragment>().first()
        return AlertDialog.Builder(requireContext()).apply {
            titleResource = R.string.delete_profile_confirmation_title
            messageResource = R.string.delete_profile_confirmation_message
            setPositiveButton(R.string.delete_profile_confirmation_delete, DeleteProfileClickListener(settings))
            setNegativeButton(R.string.delete_profile_confirmation_cancel, NoOpAlertNegativeListener())
        }.create()
    }
}
