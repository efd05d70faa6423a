/*
 * Wraps an unparsable ContentId source string as a lazily built warning-message supplier.
 */
package com.bravovel.soltetra.server

internal class ContentIdDecode2(private val src: String) : () -> String by { "Unparsable ContentId $src" }
