/*
 * Network states that separate an unavailable network from one without internet access.
 */
package com.bravovel.soltetra.server

enum class NetworkStatus {
    UNAVAILABLE, NO_INTERNET, AVAILABLE
}
