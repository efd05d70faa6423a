/*
 * Room table row that wraps the server horoscope with local read state. It fulfils Horoscope by
 * forwarding each property to serverData.
 */
package com.bravovel.soltetra.freecontent.horoscopes

import androidx.room.Embedded
import androidx.room.Entity
import java.time.Instant
import java.time.LocalDate

@Entity
data class HoroscopeEntity(
    @Embedded
    val serverData: ServerHoroscope,

    val isActual: Boolean,
    /** Date when the user read the horoscope */
    val localReadDate: Instant?
) : Horoscope {
    /**
     * Each getter reads serverData on every access, so no value is stored twice.
     */
    override val id: Long
        get() = serverData.id
    override val contentDate: LocalDate
        get() = serverData.contentDate
    override val colorOfDay: String?
        get() = serverData.colorOfDay
    override val numberOfDay: Int?
        get() = serverData.numberOfDay
    override val text: String
        get() = serverData.text
    override val footer: String
        get() = serverData.footer
    override val header: String
        get() = serverData.header


}
