package com.bravovel.soltetra.freecontent.horoscopes

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.SkipQueryVerification
import androidx.room.Update
import java.time.Instant
import kotlinx.coroutines.flow.Flow

@Dao
abstract class HoroscopeDao {
    /**
     * Insert skips rows that already exist and update then refreshes them, so together the two
     * calls add new horoscopes and overwrite known ones.
     */
    open suspend fun setActualHoroscopes(serverHoroscopes: List<ServerHoroscope>) {
        insertHoroscopes(serverHoroscopes)
        updateHoroscopes(serverHoroscopes)
        // Marking must come before the delete so rows from this list are not removed.
        markAsActual(serverHoroscopes.map { it.id }.toSet())
        deleteNonActual()
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertHoroscopes(horoscopes: List<ServerHoroscope>)

    @SkipQueryVerification
    @Update(
        entity = HoroscopeEntity::class,
        onConflict = OnConflictStrategy.IGNORE
    )
    abstract suspend fun updateHoroscopes(horoscopes: List<ServerHoroscope>)

    @Query("select * from horoscopes where actual = 1 order by type asc")
    abstract fun observeActual(): Flow<List<HoroscopeEntity>>

    /**
     * "consumedAt is null" sorts false first, so consumed rows come before unconsumed ones, oldest
     * consumption first.
     */
    @Query("select * from horoscopes where actual = 1 and syncedAt is null order by consumedAt is null asc, consumedAt")
    abstract fun findUnSynced(): Flow<HoroscopeEntity?>

    @Query("select id from horoscopes order by created desc limit 1")
    abstract suspend fun findLastActual(): HoroscopeEntity?

    @Query("update horoscopes set syncedAt = :time where id = :id")
    abstract suspend fun markSynced(id: Long, syncDate: Instant)

    @Query("update horoscopes set consumedAt = :time where id = :id")
    abstract suspend fun markConsumed(id: Long, readDate: Instant)

    @Query("update horoscopes set actual = 1 where id in (:ids)")
    abstract suspend fun markAsActual(horoscopeIds: Set<Long>)

    @Query("delete from horoscopes where actual = 0")
    abstract suspend fun deleteNonActual()

    /**
     * Counts actual rows that are neither consumed nor synced.
     */
    @Query("select count(id) from horoscopes where actual = 1 and consumedAt is null and syncedAt is null")
    abstract fun observeUnreadCount(): Flow<Int>

    @Query("delete from horoscopes")
    abstract suspend fun internalRemoveAllHoroscopes()

    /**
     * Clears every horoscope row, actual or not.
     */
    open suspend fun deleteAllData() {
        internalRemoveAllHoroscopes()
    }
}
