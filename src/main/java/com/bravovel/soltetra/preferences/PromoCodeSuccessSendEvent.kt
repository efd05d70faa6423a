/*
 * Data object UserPreferencesEffect with no payload and a readable toString.
 */
package com.bravovel.soltetra.preferences

data object PromoCodeSuccessSendEvent : UserPreferencesEffect
