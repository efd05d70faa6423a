/*
 * Copies the old push settings from OldPreferences into the single UserPreferences row when the
 * Room database moves from version 13 to 14, and also seeds that row when the database is created.
 * onPostCreate inserts a row of defaults with syntheticId 0. migrate calls onPostCreate first,
 * then overwrites only the columns that had old values, so the later update has a row to target.
 */
package com.bravovel.soltetra.preferences

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.bravovel.soltetra.OldPreferences
import com.bravovel.soltetra.room.DbConverters
import com.bravovel.soltetra.room.DbCreateListener
import java.time.Instant
import java.time.LocalTime
import mu.KotlinLogging

object FromPreferencesUserPrefsDbMigration : Migration(13, 14), DbCreateListener {
    private val log = KotlinLogging.logger {}

    override fun migrate(db: SupportSQLiteDatabase) {
        log.debug { "Start customer preferences migration $startVersion -> $endVersion" }

        // Creates the default row that the update at the end of this method modifies.
        onPostCreate(db)

        val cv = ContentValues()
        try {
            // Only keys present in OldPreferences are copied; missing ones keep the defaults from
            // onPostCreate.
            OldPreferences.want_to_receive_dh_push?.let { cv.put("wantToReceiveHoroscopePush", it.toBoolean()) }
            OldPreferences.dh_preferred_remind_time?.let { s ->
                val value = try {
                    LocalTime.parse(s)
                } catch (e: Exception) {
                    null
                }
                cv.put("horoscopePreferredRemindTime", DbConverters.fromLocalTime(value))
            }
            OldPreferences.want_to_receive_lq_push?.let { cv.put("wantToReceiveQuotePush", it.toBoolean()) }
            OldPreferences.lq_preferred_remind_time?.let { s ->
                val value = try {
                    LocalTime.parse(s)
                } catch (e: Exception) {
                    null
                }
                cv.put("quotePreferredRemindTime", DbConverters.fromLocalTime(value))
            }

        } catch (e: Exception) {
            // Values put into cv before the failure stay there and are still written below.
            log.warn(e) { "Fail to migrate user preferences data" }
        }
        // When nothing was migrated, the default row is left as inserted.
        if (cv.size() > 0) {
            // syncDate goes back to the epoch whenever old values are applied.
            cv.put("syncDate", DbConverters.fromInstant(Instant.EPOCH))
            db.update("UserPreferences", CONFLICT_REPLACE, cv, "syntheticId = 0", emptyArray())
        }
    }

    override fun onPostCreate(db: SupportSQLiteDatabase) {
        val cv = ContentValues()
        cv.put("syntheticId", 0)
        cv.put("syncDate", DbConverters.fromInstant(Instant.EPOCH))
        cv.put("wantToReceiveHoroscopePush", true)
        cv.put("horoscopePreferredRemindTime", DbConverters.fromLocalTime(DEFAULT_REMIND_TIME))
        cv.put("wantToReceiveQuotePush", true)
        cv.put("quotePreferredRemindTime", DbConverters.fromLocalTime(DEFAULT_REMIND_TIME))

        // With CONFLICT_REPLACE, a conflicting existing row is replaced by these defaults rather
        // than failing the insert.
        db.insert("UserPreferences", CONFLICT_REPLACE, cv)
        log.debug { "Empty user preferences inserted" }
    }
}
