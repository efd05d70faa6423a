/*
 * Two-state flag for whether network jobs are activated or deactivated.
 */
package com.bravovel.soltetra.server

enum class NetworkJobsActivationStatus {
    DEACTIVATED, ACTIVATED
}
