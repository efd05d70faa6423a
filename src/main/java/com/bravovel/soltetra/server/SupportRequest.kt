/*
 * Plain data for one support email: addresses, subject, body, a confirmation flag and attached log
 * bytes.
 */
package com.bravovel.soltetra.server

data class SupportRequest(
    val isConfirmed: Boolean,
    val customerEmail: String,
    val supportEmail: String,
    val emailBody: String,
    val emailSubject: String,
    val log: ByteArray
)
