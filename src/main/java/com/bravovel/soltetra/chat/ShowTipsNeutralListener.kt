/*
 * When the neutral dialog button is clicked, navigates the chat fragment to the tips destination.
 * This happens only while the fragment's lifecycle is STARTED or RESUMED; in any other state, it
 * logs a warning that names the current state.
 */
package com.bravovel.soltetra.chat

import android.content.DialogInterface

import androidx.lifecycle.Lifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController

import com.bravovel.soltetra.R

import mu.KotlinLogging

class ShowTipsNeutralListener(
    private val fragment: ChatFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.run {
            val directions = ActionOnlyNavDirections(R.id.show_tips)
            val currentState = lifecycle.currentState
            // Navigate only while the fragment is at least started
            if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
                // Any exception from navigate, such as a destination missing from the current
                // graph, is logged with its cause and does not escape the click handler.
                try {
                    findNavController().navigate(directions)
                } catch (e: Exception) {
                    KotlinLogging.logger {}.error(e) { "Navigation from ${javaClass.simpleName} failed" }
                }
            } else {
                KotlinLogging.logger {}.warn { "Navigation from ${javaClass.simpleName} skipped in state $currentState" }
            }
        }
    }
}
