package com.bravovel.soltetra.freecontent.horoscopes

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.SkipQueryVerification
import androidx.room.Update
import io.reactivex.Flowable
import java.time.Instant

@Dao
abstract class HoroscopeDao {
    /**
     * Insert skips rows that already exist and update then refreshes them, so together the two
     * calls add new horoscopes and overwrite known ones.
     */
    fun setActualHoroscopes(serverHoroscopes: List<ServerHoroscope>) {
        insertHoroscopes(serverHoroscopes)
        updateHoroscopes(serverHoroscopes)
        // Marking must come before the delete so rows from this list are not removed.
        markAsActual(serverHoroscopes.map { it.id }.toSet())
        deleteNonActual()
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    internal abstract fun insertHoroscopes(horoscopes: List<ServerHoroscope>)

    @SkipQueryVerification
    @Update(
        entity = HoroscopeEntity::class,
        onConflict = OnConflictStrategy.IGNORE
    )
    internal abstract fun updateHoroscopes(horoscopes: List<ServerHoroscope>)

    @Query("select * from horoscopes where actual = 1 order by type asc")
    internal abstract fun observeActual(): Flowable<List<HoroscopeEntity>>

    /**
     * "consumedAt is null" sorts false first, so consumed rows come before unconsumed ones, oldest
     * consumption first.
     */
    @Query("select * from horoscopes where actual = 1 and syncedAt is null order by consumedAt is null asc, consumedAt")
    internal abstract fun findUnSynced(): Flowable<HoroscopeEntity>

    @Query("select id from horoscopes order by created desc limit 1")
    internal abstract fun findLastActual(): HoroscopeEntity?

    @Query("update horoscopes set syncedAt = :time where id = :id")
    internal abstract fun markSynced(id: Long, time: Instant)

    @Query("update horoscopes set consumedAt = :time where id = :id")
    abstract fun markConsumed(id: Long, time: Instant)

    @Query("update horoscopes set actual = 1 where id in (:ids)")
    abstract fun markAsActual(ids: Set<Long>)

    @Query("delete from horoscopes where actual = 0")
    abstract fun deleteNonActual()

    /**
     * Counts actual rows that are neither consumed nor synced.
     */
    @Query("select count(id) from horoscopes where actual = 1 and consumedAt is null and syncedAt is null")
    abstract fun observeUnreadCount(): Flowable<Int>

    @Query("delete from horoscopes")
    internal abstract suspend fun internalRemoveAllHoroscopes()

    /**
     * Clears every horoscope row, actual or not.
     */
    suspend fun deleteAllData() {
        internalRemoveAllHoroscopes()
    }
}
