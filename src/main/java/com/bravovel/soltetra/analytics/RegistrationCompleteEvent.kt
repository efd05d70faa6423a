/*
 * A single shared instance marking a finished registration. Firebase logs it as sign-up.
 */
package com.bravovel.soltetra.analytics

data object RegistrationCompleteEvent : Event()
