package com.bravovel.soltetra

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import mu.KotlinLogging

/**
 * Runs [action] on the fragment's NavController while the fragment is at least STARTED. A
 * navigation that fails is logged as a warning and goes no further; below STARTED the request is
 * dropped, with a debug log.
 */
fun Fragment.withNavController(action: NavController.() -> Unit) {
    val currentState = lifecycle.currentState
    if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
        try {
            findNavController().action()
        } catch (e: Exception) {
            KotlinLogging.logger(WithNavController2).warn(e, NavigationFailedMessage(this))
        }
    } else {
        KotlinLogging.logger(WithNavController4).debug(NavigationSkippedMessage(this, currentState))
    }
}
