/*
 * A single shared one-off chat event with no fields, constructed with false.
 */
package com.bravovel.soltetra.chat

object UnknownBillingFailure : ChatOneOffEvent(false)
