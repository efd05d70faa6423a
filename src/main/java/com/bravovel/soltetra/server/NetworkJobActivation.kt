package com.bravovel.soltetra.server

/** Switches the network jobs on and off. */
interface NetworkJobActivation {
    fun activate()
    fun deactivate()
}
