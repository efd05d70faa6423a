/*
 * Serializable sealed Content subtype; adds no members of its own.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
sealed class ColorOfADay : Content()
