/*
 * Passes every KProperty1 member through to ProfileState::photoUri as a named object.
 */
package com.bravovel.soltetra.customer

import java.net.URI
import kotlin.reflect.KProperty1

internal object PhotoUriProperty : KProperty1<ProfileState, URI?> by ProfileState::photoUri
