/*
 * Closed base type for the kinds of banner that the horoscope list header can show.
 */
package com.bravovel.soltetra.freecontent.horoscopes

sealed class Header
