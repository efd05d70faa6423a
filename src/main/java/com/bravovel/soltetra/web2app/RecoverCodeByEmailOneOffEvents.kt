/*
 * One-off events for the email recovery screen: an invalid email, or a close that can optionally
 * return to chat.
 */
package com.bravovel.soltetra.web2app

sealed interface RecoverCodeByEmailOneOffEvents {
    data object NotValidEmail : RecoverCodeByEmailOneOffEvents

    data class Close(val popupToChat : Boolean  = false) : RecoverCodeByEmailOneOffEvents
}
