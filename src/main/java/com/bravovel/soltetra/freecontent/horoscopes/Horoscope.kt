/*
 * Read-only contract for a horoscope record and its daily details.
 */
package com.bravovel.soltetra.freecontent.horoscopes

import java.time.LocalDate

interface Horoscope {
    val id: Long
    val contentDate: LocalDate
    val colorOfDay: String?
    val numberOfDay: Int?
    val text: String
    val header: String
    val footer: String
}
