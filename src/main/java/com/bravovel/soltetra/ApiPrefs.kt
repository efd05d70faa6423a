package com.bravovel.soltetra

import splitties.preferences.BoolPref
import splitties.preferences.LongPref
import splitties.preferences.Preferences
import splitties.preferences.StringOrNullPref

/**
 * Values live in the "soltetra_api" preferences file under the literal key strings below, so renaming
 * a key leaves earlier stored values unread.
 */
object ApiPrefs : Preferences("soltetra_api") {

    /**
     * Null until a token has been stored.
     */
    var authToken: String? by StringOrNullPref(this, "authToken", null)
    var continuationToken: String? by StringOrNullPref(this, "continuationToken", null)

    // Falls back to the customer id kept by the legacy preferences, if it parses as a number.
    var customerId: Long by LongPref(this, "customerId", OldPreferences.id_customer?.toLongOrNull() ?: 0L)

    var invitationUrl: String? by StringOrNullPref(this, "invitationUrl", null)
    var invitationDV: String? by StringOrNullPref(this, "invitationDV", null)
    var invitationDL: String? by StringOrNullPref(this, "invitationDL", null)
    var invitationUTM: String? by StringOrNullPref(this, "invitationUTM", null)

    /**
     * Stays false until set, so a fresh install counts the referrer as not yet requested.
     */
    var installReferrerWasRequested: Boolean by BoolPref(this, "installReferrerWasRequested", false)
}
