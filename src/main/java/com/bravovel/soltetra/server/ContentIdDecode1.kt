/*
 * Internal object that, when invoked, does nothing and returns Unit.
 */
package com.bravovel.soltetra.server

internal object ContentIdDecode1 : () -> Unit by {}
