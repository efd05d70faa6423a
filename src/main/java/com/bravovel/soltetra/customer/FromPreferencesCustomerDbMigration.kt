/*
 * Copies the customer profile from old preferences into the CustomerProfile table during the 11 to
 * 12 schema migration. The same insert that seeds the single row with syntheticId 0 also serves as
 * the DbCreateListener hook. migrate collects every readable preference into one ContentValues and
 * writes it over that row.
 */
package com.bravovel.soltetra.customer

import android.content.ContentValues
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.bravovel.soltetra.OldPreferences
import com.bravovel.soltetra.room.DbConverters
import com.bravovel.soltetra.room.DbCreateListener
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import mu.KotlinLogging

internal object FromPreferencesCustomerDbMigration : Migration(11, 12), DbCreateListener {

    private val log = KotlinLogging.logger {}

    override fun migrate(db: SupportSQLiteDatabase) {
        log.debug { "Start customer profile migration 11 -> 12" }
        // Runs the insert first: the final update matches only syntheticId 0, so without this row
        // it would change nothing.
        onPostCreate(db)
        val cv = ContentValues()
        try {
            // Old format kept a single date-time; the v2 format keeps date and time apart
            val (bd, bt) = if (OldPreferences.v2_birth_date == null && OldPreferences.v2_birth_time == null) {
                val dt = OldPreferences.birth_time?.let {
                    try {
                        LocalDateTime.parse(it)
                    } catch (e: Exception) {
                        null
                    }
                }
                val time = if (OldPreferences.birth_time_filled && dt != null) dt.toLocalTime() else null
                dt?.toLocalDate() to time
            } else {
                // Each v2 part parses on its own, so a bad time still keeps a valid date.
                val date = OldPreferences.v2_birth_date?.let {
                    try {
                        LocalDate.parse(it)
                    } catch (e: Exception) {
                        null
                    }
                }
                val time = OldPreferences.v2_birth_time?.let {
                    try {
                        LocalTime.parse(it)
                    } catch (e: Exception) {
                        null
                    }
                }
                date to time
            }
            if (bd != null) cv.put("birthDate", DbConverters.fromLocalDate(bd))
            if (bt != null) cv.put("birthTime", DbConverters.fromLocalTime(bt))
            // A non-numeric id is dropped instead of failing the migration.
            OldPreferences.id_customer?.toLongOrNull()?.let {
                cv.put("customerId", it)
            }
            OldPreferences.first_name?.takeIf {
                it.isNotBlank()
            }?.let {
                cv.put("name", it)
            }
            // Gender is stored even when blank, unlike name, country and city.
            OldPreferences.gender?.let {
                cv.put("gender", it)
            }
            OldPreferences.country?.takeIf {
                it.isNotBlank()
            }?.let {
                cv.put("country", it)
            }
            OldPreferences.city?.takeIf {
                it.isNotBlank()
            }?.let {
                cv.put("cityAndState", it)
            }
            // Only false is written, because the seeded row already holds true.
            if (!OldPreferences.accurate) {
                cv.put("accuracy", false)
            }
            OldPreferences.ava_path?.let {
                cv.put("customerAvatar", it)
                cv.put("syncedByAvatar", true)
            }
        } catch (e: Exception) {
            log.warn(e) { "Fail to migrate customer profile data" }
        }
        // With nothing collected, the seeded row stays as inserted. The 5 is the
        // conflict-algorithm argument, and the empty array fits the placeholder-free where clause.
        if (cv.size() > 0) {
            cv.put("syncedByDetails", true)
            db.update("CustomerProfile", 5, cv, "syntheticId = 0", arrayOf<Any>())
        }
    }

    override fun onPostCreate(db: SupportSQLiteDatabase) {
        val insertProfile = ContentValues().also {
            it.put("syntheticId", 0)
            it.put("syncedByAvatar", true)
            it.put("syncedByDetails", true)
            it.put("accuracy", true)
        }
        db.insert("CustomerProfile", 5, insertProfile)
        log.debug { "Empty profile inserted" }
    }
}
