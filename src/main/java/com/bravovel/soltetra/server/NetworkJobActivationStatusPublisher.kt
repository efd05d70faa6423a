package com.bravovel.soltetra.server

/** Publishes a new activation status of the network jobs. */
interface NetworkJobActivationStatusPublisher {
    fun activate()
    fun deactivate()
}
