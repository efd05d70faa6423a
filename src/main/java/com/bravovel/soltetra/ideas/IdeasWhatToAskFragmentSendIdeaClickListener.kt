/*
 * Sends a chosen idea. It publishes an OfferQuestion carrying ideaText on the shared model's
 * one-off events. Then, only when config.closeScreenWhenPressSendButton is set, it pops the
 * fragment off the back stack.
 */
package com.bravovel.soltetra.ideas

import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController

import mu.KotlinLogging

internal class IdeasWhatToAskFragmentSendIdeaClickListener(private val fragment: IdeasWhatToAskFragment, private val ideaText: String) : View.OnClickListener {
    override fun onClick(view: View) {
        with(IdeasWhatToAskFragment) {
            with(fragment) {
                // The event is published before the close check, so it goes out even when the
                // screen stays open or the pop is skipped.
                sharedModel.oneOffEvents.publish(OfferQuestion(ideaText))
                if (config.closeScreenWhenPressSendButton) {
                    // Navigate back only while the fragment is at least started
                    val currentState = lifecycle.currentState
                    // Below STARTED the pop is skipped with a debug log. A pop that throws is
                    // logged as a warning rather than rethrown.
                    if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        try {
                            findNavController().popBackStack()
                        } catch (e: Exception) {
                            KotlinLogging.logger {}.warn(e) { "Can't navigate back from $fragment" }
                        }
                    } else {
                        KotlinLogging.logger {}.debug { "Skip navigate back from $fragment: lifecycle state is $currentState" }
                    }
                }
            }
        }
    }
}
