/*
 * Contract for saving three string values: Dl, Dv and Utm.
 */
package com.bravovel.soltetra

interface InvitationDvUpdater {
    fun saveInvitationDl(value: String)
    fun saveInvitationDv(value: String)
    fun saveInvitationUtm(value: String)
}
