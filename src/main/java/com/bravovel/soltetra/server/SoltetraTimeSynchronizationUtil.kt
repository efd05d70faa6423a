/*
 * Keeps two values in TimePreference: a millisecond offset between the server clock and the local
 * clock, and the timestamp of the latest seen message. applyServerTimestamp recomputes the offset,
 * and applyServerTimeOffsetTo adds the stored offset to a local instant.
 */
package com.bravovel.soltetra.server

import splitties.preferences.edit
import java.time.Instant

import kotlin.math.abs

import mu.KotlinLogging

class SoltetraTimeSynchronizationUtil : TimeSynchronization, ServerTime, LatestSeenMessageInfo {
   private val log = KotlinLogging.logger {}

   override fun applyServerTimeOffsetTo(instant: Instant) =
      instant.plusMillis(TimePreference.correctionTimestamp)


   /**
    * [serverTimestamp] minus local calculated timestamp
    */
   override fun applyServerTimestamp(serverTimestamp: Instant) {
      val correctionTimestamp = serverTimestamp.toEpochMilli() - Instant.now().toEpochMilli()
      // The stored offset is only rewritten when it drifts by more than 200 ms. For example,
      // stored 1000 and new 1150 differ by 150, so nothing is written.
      if (abs(correctionTimestamp - TimePreference.correctionTimestamp) > 200) {
         log.info { "correctionTimestamp = $correctionTimestamp" }
         TimePreference.edit {
            TimePreference.correctionTimestamp = correctionTimestamp
         }
      }
   }

   override var messageTimestamp: Instant
      get() = Instant.ofEpochMilli(TimePreference.latestSeenMessageTimestamp)
      set(value) {
         TimePreference.edit {
            TimePreference.latestSeenMessageTimestamp = value.toEpochMilli()
         }
      }
}
