/*
 * Builds a lazily evaluated log message for a failed app rate request, naming its offer date.
 */
package com.bravovel.soltetra.chat

import java.time.Instant

fun AppRateRequestFailureLog(offerDate: Instant): () -> String =
    { "Fail to send app rate request: $offerDate" }
