/*
 * Carries read messages as pairs of a string and its read instant.
 */
package com.bravovel.soltetra.server

import java.time.Instant

data class ReadMessagesEvent(val readMessages: List<Pair<String, Instant>>)
