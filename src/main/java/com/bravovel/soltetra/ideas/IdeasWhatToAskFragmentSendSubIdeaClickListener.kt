/*
 * Publishes an OfferQuestion with ideaText on the shared model's one-off events. When
 * config.closeScreenWhenPressSendButton is set, it then pops the fragment off the back stack.
 */
package com.bravovel.soltetra.ideas

import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController

import mu.KotlinLogging

internal class IdeasWhatToAskFragmentSendSubIdeaClickListener(private val fragment: IdeasWhatToAskFragment, private val ideaText: String) : View.OnClickListener {
    override fun onClick(view: View) {
        with(IdeasWhatToAskFragment) {
            with(fragment) {
                // Publishing comes first and does not depend on the config flag, so the question
                // is offered even if the screen stays open.
                sharedModel.oneOffEvents.publish(OfferQuestion(ideaText))
                if (config.closeScreenWhenPressSendButton) {
                    // Navigate back only while the fragment is at least started
                    val currentState = lifecycle.currentState
                    // The pop runs only while the lifecycle is at least STARTED; otherwise it is
                    // skipped with a debug log. An exception from it is logged as a warning.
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
