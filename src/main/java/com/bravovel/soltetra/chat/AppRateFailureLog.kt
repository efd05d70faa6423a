/*
 * Builds a lazily evaluated log message for an app rate that failed to send.
 */
package com.bravovel.soltetra.chat

fun AppRateFailureLog(appRateFact: AppRateFact): () -> String =
    { "Fail to send app rate: $appRateFact" }
