/*
 * Holds one day's color record read from serialized data: its period, id and status, an optional
 * date, color and number, and three optional lock-reason texts. Equality, hashing and the text
 * form each cover all nine properties, so two records count as equal only when every field
 * matches.
 */
package com.bravovel.soltetra.server

import java.time.LocalDate

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The status goes through ContentStatusSerializer and actualityDate is contextual, so the
 * serializer module in use must supply a LocalDate serializer; absent lock texts take their null
 * defaults.
 */
@Serializable
class RealColorOfADay (
    val period: Period,
    val id: Long,
    @Serializable(with = ContentStatusSerializer::class)
    val status: Content.Status,
    @Contextual
    val actualityDate: LocalDate?,
    val colorOfDay: String?,
    val numberOfDay: Int?,
    val lockReasonHeader: String? = null,
    val lockReasonText: String? = null,
    val lockReasonCardText: String? = null
) : ColorOfADay() {

    /**
     * Any object of another type is unequal; otherwise fields are compared in declaration order,
     * stopping at the first mismatch.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is RealColorOfADay) return false
        if (period != o.period) return false
        if (id != o.id) return false
        if (status != o.status) return false
        if (actualityDate != o.actualityDate) return false
        if (colorOfDay != o.colorOfDay) return false
        if (numberOfDay != o.numberOfDay) return false
        if (lockReasonHeader != o.lockReasonHeader) return false
        if (lockReasonText != o.lockReasonText) return false
        return lockReasonCardText == o.lockReasonCardText
    }

    /**
     * Folds the same nine fields with the usual 31 multiplier, counting a null field as 0, which
     * keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        var result = period.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (actualityDate?.hashCode() ?: 0)
        result = 31 * result + (colorOfDay?.hashCode() ?: 0)
        result = 31 * result + (numberOfDay?.hashCode() ?: 0)
        result = 31 * result + (lockReasonHeader?.hashCode() ?: 0)
        result = 31 * result + (lockReasonText?.hashCode() ?: 0)
        result = 31 * result + (lockReasonCardText?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field in declaration order, nulls included.
     */
    override fun toString(): String =
        "RealColorOfADay(period=$period, id=$id, status=$status, actualityDate=$actualityDate, " +
                "colorOfDay=$colorOfDay, numberOfDay=$numberOfDay, lockReasonHeader=$lockReasonHeader, " +
                "lockReasonText=$lockReasonText, lockReasonCardText=$lockReasonCardText)"
}
