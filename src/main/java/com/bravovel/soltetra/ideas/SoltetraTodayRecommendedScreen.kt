/*
 * Shows TodayRecommendedScreen in a transparent-themed bottom sheet dialog and applies the
 * transparent center dialog configuration when it starts.
 */
package com.bravovel.soltetra.ideas

import android.app.Dialog
import android.os.Bundle
import com.bravovel.soltetra.R
import com.bravovel.soltetra.configureSoltetraTransparentCenterDialog
import com.bravovel.soltetra.ideas.todayrecommended.TodayRecommendedScreen
import com.google.android.material.bottomsheet.BottomSheetDialog

class SoltetraTodayRecommendedScreen : TodayRecommendedScreen() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetDialogTheme)

    override fun onStart() {
        super.onStart()
        // This runs after super.onStart, so it works on the dialog that the superclass has already
        // started.
        dialog?.configureSoltetraTransparentCenterDialog()
    }
}
