/*
 * Forwards a dialog button click, whatever its index, to the fragment's view model as a
 * delete-profile press.
 */
package com.bravovel.soltetra.preferences

import android.content.DialogInterface

class DeleteProfileClickListener(
    private val fragment: UserPreferencesDialogFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.viewModel.onDeleteProfilePressed()
    }
}
