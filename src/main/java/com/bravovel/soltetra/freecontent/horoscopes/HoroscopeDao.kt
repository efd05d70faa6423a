/*
 * Keeps the local horoscope table in line with the server's list while holding on to reads not yet
 * sent. setActualHoroscopes does the whole refresh in one transaction: it inserts new rows,
 * updates existing ones, flags only the given ids as actual, and drops non-actual rows that have
 * nothing left to sync. A read is pending while localReadDate is later than syncDate. findUnSynced
 * emits the earliest such row, and markSynced clears it.
 */
package com.bravovel.soltetra.freecontent.horoscopes

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.SkipQueryVerification
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import java.time.Instant

@Dao
abstract class HoroscopeDao {
    @Transaction
    open suspend fun setActualHoroscopes(serverHoroscopes: List<ServerHoroscope>) {
        // Insert ignores ids that are already stored, so the update that follows is what refreshes
        // existing rows.
        insertHoroscopes(serverHoroscopes)
        updateHoroscopes(serverHoroscopes)
        // This must run before deleteNonActual, which chooses rows by isActual.
        markAsActual(serverHoroscopes.map { it.id }.toSet())
        deleteNonActual()
    }

    @Insert(entity = HoroscopeEntity::class, onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertHoroscopes(horoscopes: List<ServerHoroscope>)

    @SkipQueryVerification
    @Update(
        entity = HoroscopeEntity::class,
        onConflict = OnConflictStrategy.IGNORE
    )
    abstract suspend fun updateHoroscopes(horoscopes: List<ServerHoroscope>)

    @Query("SELECT * FROM HoroscopeEntity WHERE isActual ORDER BY id")
    abstract fun observeActual(): Flow<List<HoroscopeEntity>>

    /**
     * Emits the earliest read that was not sent yet.
     */
    @Query("SELECT * FROM HoroscopeEntity WHERE localReadDate > syncDate ORDER BY localReadDate ASC")
    abstract fun findUnSynced(): Flow<HoroscopeEntity?>

    @Query("SELECT * FROM HoroscopeEntity WHERE isActual ORDER BY id DESC LIMIT 1")
    abstract suspend fun findLastActual(): HoroscopeEntity?

    @Query("UPDATE HoroscopeEntity SET syncDate = :syncDate WHERE id = :id")
    abstract suspend fun markSynced(id: Long, syncDate: Instant)

    @Query("UPDATE HoroscopeEntity SET localReadDate = :readDate WHERE id = :id")
    abstract suspend fun markConsumed(id: Long, readDate: Instant)

    /**
     * Sets the flag on every row: with ids {3, 5}, rows 3 and 5 get true and row 4 gets false.
     */
    @Query("UPDATE HoroscopeEntity SET isActual = (id IN (:horoscopeIds))")
    abstract suspend fun markAsActual(horoscopeIds: Set<Long>)

    /**
     * A row with a pending read stays until it is synced. If syncDate is NULL, the comparison is
     * NULL too, so a row that was read is kept.
     */
    @Query("DELETE FROM HoroscopeEntity WHERE NOT isActual AND (localReadDate IS NULL OR localReadDate <= syncDate)")
    abstract suspend fun deleteNonActual()

    /**
     * Counts horoscopes neither read on the server nor here.
     */
    @Query("SELECT COUNT(*) FROM HoroscopeEntity WHERE NOT isRead AND localReadDate IS NULL")
    abstract fun observeUnreadCount(): Flow<Int>

    @Query("DELETE FROM HoroscopeEntity")
    abstract suspend fun internalRemoveAllHoroscopes()

    @Transaction
    open suspend fun deleteAllData() {
        internalRemoveAllHoroscopes()
    }
}
