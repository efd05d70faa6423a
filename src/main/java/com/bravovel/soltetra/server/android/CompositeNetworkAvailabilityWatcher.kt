/*
 * Wraps a primary and a fallback watcher, gives the listener to both, and starts or stops only one
 * of them. It tries the primary first. On a SecurityException it logs the error, sets a flag and
 * switches to the fallback for that call and for every later start and stop.
 */
package com.bravovel.soltetra.server.android

import mu.KotlinLogging

class CompositeNetworkAvailabilityWatcher(
    primaryNetworkAvailabilityWatcher: DefaultNetworkAvailabilityWatcher,
    fallbackNetworkAvailabilityWatcher: BroadcastNetworkAvailabilityWatcher
): NetworkAvailabilityWatcher {
   /**
    * Once set to true it is never reset. Volatile makes a switch made on one thread visible to
    * calls made on another.
    */
   @Volatile
   private var useFallbackMechanism: Boolean = false

   private val primaryNetworkAvailabilityWatcher: NetworkAvailabilityWatcher = primaryNetworkAvailabilityWatcher
   private val fallbackNetworkAvailabilityWatcher: NetworkAvailabilityWatcher = fallbackNetworkAvailabilityWatcher
   private val log = KotlinLogging.logger {}

   /**
    * Both watchers hold the listener, so switching to the fallback needs no further setup of the
    * listener.
    */
   override fun setNetworkAvailabilityListener(value: NetworkAvailabilityWatcher.Listener?) {
      this.primaryNetworkAvailabilityWatcher.setNetworkAvailabilityListener(value)
      this.fallbackNetworkAvailabilityWatcher.setNetworkAvailabilityListener(value)
   }

   override fun startWatching() {
      if (this.useFallbackMechanism) {
         this.fallbackNetworkAvailabilityWatcher.startWatching()
      } else {
         try {
            this.primaryNetworkAvailabilityWatcher.startWatching()
         } catch (e: SecurityException) {
            log.error(e) { "Error registering to Network Callback" }
            log.info { "Using fallback mechanism" }

            this.useFallbackMechanism = true
            this.fallbackNetworkAvailabilityWatcher.startWatching()
         }
      }
   }

   override fun stopWatching() {
      if (this.useFallbackMechanism) {
         this.fallbackNetworkAvailabilityWatcher.stopWatching()
      } else {
         try {
            this.primaryNetworkAvailabilityWatcher.stopWatching()
         } catch (e: SecurityException) {
            log.error(e) { "Error unregistering from Network Callback" }
            log.info { "Using fallback mechanism" }

            // A switch made here also applies to the next startWatching, which then goes straight
            // to the fallback.
            this.useFallbackMechanism = true
            this.fallbackNetworkAvailabilityWatcher.stopWatching()
         }
      }
   }
}
