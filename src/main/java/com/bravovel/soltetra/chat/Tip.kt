/*
 * Holds a tip's description, and because it is a data class, tips with equal text are equal.
 */
package com.bravovel.soltetra.chat

data class Tip(val description: String)
