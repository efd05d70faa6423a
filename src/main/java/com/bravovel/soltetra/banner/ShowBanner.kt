/*
 * Holds a shown banner's id and show time, read by the upload job.
 */
package com.bravovel.soltetra.banner

import java.time.Instant

data class ShowBanner(
    val id: Long,
    val showDate: Instant,
)
