/*
 * A one-off chat event with no payload, declared as an object so that one shared instance exists.
 */
package com.bravovel.soltetra.chat

object SuccessDeleted : ChatOneOffEvent(false)
