/*
 * Room DAO for the user_preferences row with id 0, which compares two timestamps to tell whether
 * local edits still need syncing. updatePreferencesWithChangeMark writes the settings and stamps
 * localChangesAvailableSince. markSynced stamps localChangesPublishedToRemoteAt.
 * findUnSyncedPreferences emits the row while its change stamp is newer than its sync stamp.
 */
package com.bravovel.soltetra.preferences

import androidx.room.Dao
import androidx.room.Query
import java.time.Instant
import java.time.LocalTime
import kotlinx.coroutines.flow.Flow

@Dao
abstract class UserPreferencesDao {

  @Query(
    "UPDATE user_preferences SET " +
      "wantToReceiveHoroscopePush = :wantToReceiveHoroscopePush, " +
      "horoscopePreferredRemindTime = :horoscopePreferredRemindTime, " +
      "wantToReceiveQuotePush = :wantToReceiveQuotePush, " +
      "quotePreferredRemindTime = :quotePreferredRemindTime " +
      "WHERE id = 0"
  )
  abstract suspend fun updatePreferences(
    wantToReceiveHoroscopePush: Boolean,
    horoscopePreferredRemindTime: LocalTime,
    wantToReceiveQuotePush: Boolean,
    quotePreferredRemindTime: LocalTime
  )

  /**
   * The update and the change stamp run as two separate queries. Because the stamp is
   * Instant.now(), the row counts as unsynced until markSynced is called with a later instant.
   */
  open suspend fun updatePreferencesWithChangeMark(
    wantToReceiveHoroscopePush: Boolean,
    horoscopePreferredRemindTime: LocalTime,
    wantToReceiveQuotePush: Boolean,
    quotePreferredRemindTime: LocalTime
  ) {
    updatePreferences(
      wantToReceiveHoroscopePush, horoscopePreferredRemindTime,
      wantToReceiveQuotePush, quotePreferredRemindTime
    )
    markChanged(Instant.now())
  }

  /**
   * There is no WHERE clause, so every row of the table gets this sync time.
   */
  @Query("UPDATE user_preferences SET localChangesPublishedToRemoteAt = :remoteSuccessAt")
  internal abstract suspend fun markSynced(remoteSuccessAt: Instant)

  @Query("UPDATE user_preferences SET localChangesAvailableSince = :localChangesAt")
  abstract suspend fun markChanged(localChangesAt: Instant)

  /**
   * The second clause is needed because comparing against NULL is never true in SQL. Changed 10:00
   * with published 09:00 matches; changed set with published NULL matches; a NULL change stamp
   * never matches.
   */
  @Query(
    "SELECT * FROM user_preferences WHERE " +
      "(localChangesAvailableSince > localChangesPublishedToRemoteAt) " +
      "OR " +
      "((localChangesAvailableSince IS NOT NULL) AND (localChangesPublishedToRemoteAt IS NULL))"
  )
  /**
   * The result is null when no row qualifies.
   */
  internal abstract fun findUnSyncedPreferences(): Flow<UserPreferences?>

  @Query(
    "SELECT " +
      "wantToReceiveHoroscopePush," +
      "horoscopePreferredRemindTime," +
      "wantToReceiveQuotePush," +
      "quotePreferredRemindTime " +
      "FROM user_preferences WHERE id = 0"
  )
  abstract suspend fun getPreferencesDetails(): PreferencesDetails
}
