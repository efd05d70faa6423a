/*
 * Declares a private, file-local lambda with an empty body, returning Unit.
 */
package com.bravovel.soltetra.rectification

private val RectificationLogDefault = {}
