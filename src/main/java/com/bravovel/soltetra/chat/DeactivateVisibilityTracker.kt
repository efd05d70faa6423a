/*
 * A singleton one-off chat event with no data, built with false.
 */
package com.bravovel.soltetra.chat

internal object DeactivateVisibilityTracker : ChatOneOffEvent(false)
