/*
 * Passes every KProperty1 member through to ProfileState::profileFillMode as a named object.
 */
package com.bravovel.soltetra.customer

import kotlin.reflect.KProperty1

private object ProfileFillModeProperty : KProperty1<ProfileState, Int> by ProfileState::profileFillMode
