/*
 * Models the four lifecycle signals; being sealed, when checks over them are exhaustive.
 */
package com.bravovel.soltetra.oneoffevents

sealed class LifecycleOwnerEvents {
    object Resume : LifecycleOwnerEvents()
    object Pause : LifecycleOwnerEvents()
    object Start : LifecycleOwnerEvents()
    object Stop : LifecycleOwnerEvents()
}
