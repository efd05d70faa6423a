/*
 * Keeps the chat fragment's open flag and the view model in step with navigation, and updates the
 * dark overlay on each destination change.
 */
package com.bravovel.soltetra.chat

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.bravovel.soltetra.R
import com.bravovel.soltetra.shouldShowDarkOverlay

internal class DestChangeListener(
    private val chatFragment: ChatFragment,
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        navController: NavController,
        destination: NavDestination,
        bundle: Bundle?,
    ) {
        // The options bottom sheet is skipped here so that showing it over the chat does not count
        // as leaving; the flag makes appear and disappear fire only on a switch between the start
        // destination and any other.
        if (destination.id != R.id.bottomSheetOptionsMenu) {

            if (!chatFragment.isChatScreenOpen &&
                navController.graph.startDestinationId == destination.id
            ) {
                chatFragment.isChatScreenOpen = true
                chatFragment.viewModel.onChatScreenAppear()
            } else if (chatFragment.isChatScreenOpen &&
                navController.graph.startDestinationId != destination.id
            ) {
                chatFragment.isChatScreenOpen = false
                chatFragment.viewModel.onChatScreenDisappear()
            }
        }
        if (destination.id != R.id.termsAndPrivacy) {
            chatFragment.viewModel.onShowDarkOverlay(
                destination.shouldShowDarkOverlay(chatFragment.resources)
            )
        }
    }
}
