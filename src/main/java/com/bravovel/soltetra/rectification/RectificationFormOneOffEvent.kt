/*
 * A sealed base type for one-off rectification form events, with no members.
 */
package com.bravovel.soltetra.rectification

sealed class RectificationFormOneOffEvent
