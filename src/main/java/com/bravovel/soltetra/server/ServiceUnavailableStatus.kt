package com.bravovel.soltetra.server

/** Ordered: UNAVAILABLE < AVAILABLE. */
enum class ServiceUnavailableStatus {
    UNAVAILABLE,
    AVAILABLE,
}
