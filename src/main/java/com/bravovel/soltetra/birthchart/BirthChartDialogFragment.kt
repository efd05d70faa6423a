/*
 * Shows the birth chart dialog centered with the animation taken from its arguments, plays an
 * enter animation on its view, and closes it when the back control is clicked.
 */
package com.bravovel.soltetra.birthchart

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.bravovel.soltetra.R
import com.bravovel.soltetra.configureSoltetraCenterDialog
import com.bravovel.soltetra.deeplink.getAnimation
import com.bravovel.soltetra.enterAnimation
import com.bravovel.soltetra.coreui.onClickWithDebounce
import mu.KotlinLogging

class BirthChartDialogFragment : DialogFragment(R.layout.fragment_birth_chart_dialog) {
    override fun onStart() {
        super.onStart()
        // Skipped when dialog is null, as the safe call leaves the window unconfigured.
        dialog?.configureSoltetraCenterDialog(
            animation = arguments.getAnimation()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.enterAnimation()
        super.onViewCreated(view, savedInstanceState)
        // The click is debounced. The back stack is popped only from STARTED or later, a failed
        // pop is logged as a warning instead of crashing, and skipped clicks are logged at debug
        // level.
        view.findViewById<View>(R.id.fbcd_navigate_back).onClickWithDebounce {
            // Navigate only while the fragment is at least started
            val currentState = lifecycle.currentState
            if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
                try {
                    findNavController().popBackStack()
                } catch (e: Exception) {
                    KotlinLogging.logger { }.warn(e) { "Navigation failed in ${this@BirthChartDialogFragment}" }
                }
            } else {
                KotlinLogging.logger { }.debug {
                    "Navigation skipped in ${this@BirthChartDialogFragment}, lifecycle state is $currentState"
                }
            }
        }
    }
}
