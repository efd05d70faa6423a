/*
 * Suspend extension on ChatFragment that opens the astrologer tip screen through the activity's
 * nav controller, then waits for the tip result. If a result arrives, it goes to the view model's
 * buyDonation with a null second argument. A failed navigate call is only logged as a warning, and
 * the result is still awaited afterwards.
 */
package com.bravovel.soltetra.chat

import androidx.lifecycle.Lifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController

import com.bravovel.soltetra.NavFailureLoggerName
import com.bravovel.soltetra.NavFailureWarning
import com.bravovel.soltetra.NavStateDebug
import com.bravovel.soltetra.NavStateLoggerName
import com.bravovel.soltetra.R
import com.bravovel.soltetra.getAstrologerTipResult

import mu.KotlinLogging

suspend fun ChatFragment.handleAstrologerTip() {
  val activity = requireActivity()
  val navController = activity.findNavController()
  val currentState = activity.lifecycle.currentState

  // Navigate only while the activity is at least started
  if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
    try {
      navController.navigate(ActionOnlyNavDirections(R.id.astrologer_tip))
    } catch (e: Exception) {
      KotlinLogging.logger(NavFailureLoggerName).warn(e, NavFailureWarning(activity))
    }
  } else {
    // Below STARTED nothing is navigated and only the current state is logged at debug level, yet
    // the code below still waits for a result.
    KotlinLogging.logger(NavStateLoggerName).debug(NavStateDebug(activity, currentState))
  }

  // Suspends until getAstrologerTipResult returns; a null result skips the donation purchase.
  val result = getAstrologerTipResult(activity)

  if (result != null) {
    viewModel.run {
      buyDonation(
        result, null
      )
    }
  }
}
