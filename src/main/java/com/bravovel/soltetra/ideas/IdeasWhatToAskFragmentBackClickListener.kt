/*
 * Handles a back click by classId. For 0 it pops the navigation back stack of an
 * IdeasWhatToAskFragment, but only while its lifecycle is at least STARTED. Any other value runs
 * the nullable tipClickListener of a ChatAstrologerMessageView.
 */
package com.bravovel.soltetra.ideas

import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController

import com.bravovel.soltetra.chat.ChatAstrologerMessageView

import mu.KotlinLogging

internal class IdeasWhatToAskFragmentBackClickListener(private val owner: Any, private val classId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (classId) {
            0 -> (owner as IdeasWhatToAskFragment).apply {
                with(IdeasWhatToAskFragment.Companion) {
                    // Navigate back only while the fragment is at least started
                    val currentState = this@apply.lifecycle.currentState
                    // Below STARTED, for example CREATED after onStop, no navigation happens and
                    // the click is only logged at debug level.
                    if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        // Exceptions from findNavController or popBackStack are logged as warnings
                        // and are not rethrown, so a failed pop leaves the screen as it is.
                        try {
                            this@apply.findNavController().popBackStack()
                        } catch (e: Exception) {
                            KotlinLogging.logger {}.warn(e) { "Can't navigate back from ${this@apply}" }
                        }
                    } else {
                        KotlinLogging.logger {}.debug { "Skip navigate back from ${this@apply}: lifecycle state is $currentState" }
                    }
                }
            }
            else -> (owner as ChatAstrologerMessageView).apply {
                // When tipClickListener is null, the safe call makes the click do nothing.
                tipClickListener?.invoke()
            }
        }
    }
}
