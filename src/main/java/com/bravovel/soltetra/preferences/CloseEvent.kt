/*
 * Data object effect that carries no payload and has one instance.
 */
package com.bravovel.soltetra.preferences

data object CloseEvent:UserPreferencesEffect
