package com.bravovel.soltetra.birthchart

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import java.time.Instant

import kotlinx.coroutines.flow.Flow

// Tables of the birth chart: likes and read facts are columns of the readings table.
internal const val BIRTH_CHART_TABLE_NAME = "BirthChartEntity"
internal const val BIRTH_CHART_READINGS_TABLE_NAME = "BirthChartReadingEntity"
internal const val BIRTH_CHART_LIKE_TABLE_NAME = BIRTH_CHART_READINGS_TABLE_NAME
internal const val BIRTH_CHART_READING_FACTS_TABLE_NAME = BIRTH_CHART_READINGS_TABLE_NAME
internal const val BIRTH_CHART_SHARE_FACTS_TABLE_NAME = "BirthChartShareFactEntity"

/**
 * Room generates the implementation. Every Flow query here emits again whenever its table changes.
 */
@Dao
abstract class BirthChartDao {

    /**
     * REPLACE overwrites any stored row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract suspend fun saveBirthChart(chartEntities: List<BirthChartEntity>)

    @Query("SELECT * FROM $BIRTH_CHART_TABLE_NAME ORDER BY birthday_time")
    internal abstract fun observeData(): Flow<List<BirthChartEntity>>

    @Query("DELETE FROM $BIRTH_CHART_TABLE_NAME")
    internal abstract suspend fun removeAllChartEntities()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract suspend fun saveBirthChartReadings(entities: List<BirthChartReadingEntity>)

    @Query("SELECT * FROM $BIRTH_CHART_READINGS_TABLE_NAME ORDER BY sortDate DESC")
    internal abstract fun observeReadings(): Flow<List<BirthChartReadingEntity>>

    /**
     * Counts readings whose consumedDate is still null. markConsumed lowers this count.
     */
    @Query("SELECT COUNT(*) FROM $BIRTH_CHART_READINGS_TABLE_NAME WHERE consumedDate IS NULL ORDER BY sortDate DESC")
    internal abstract fun observeUnreadCount(): Flow<Int>

    @Query("SELECT * FROM $BIRTH_CHART_LIKE_TABLE_NAME where synced = 0")
    internal abstract fun findUnSyncedLikes(): Flow<List<BirthChartLike>>

    /**
     * Clearing dateSync puts the like back into the state of not yet being sent.
     */
    @Query("UPDATE $BIRTH_CHART_LIKE_TABLE_NAME SET liked = 1, dateSync = null where id = :id")
    internal abstract suspend fun like(id: Long)

    /**
     * Stamps the database's own clock, not a value passed from the app. An empty list matches no
     * rows.
     */
    @Query("UPDATE $BIRTH_CHART_LIKE_TABLE_NAME SET dateSync = CURRENT_TIMESTAMP where id in (:id)")
    internal abstract suspend fun syncLike(id: List<Long>)

    @Query("UPDATE $BIRTH_CHART_LIKE_TABLE_NAME SET liked = 0, dateSync = null where id = :id")
    internal abstract suspend fun dislike(id: Long)

    @Query("DELETE  FROM $BIRTH_CHART_READINGS_TABLE_NAME")
    internal abstract suspend fun removeAllReadings()

    @Query("UPDATE $BIRTH_CHART_READINGS_TABLE_NAME SET consumedDate = :consumedAt WHERE id = :id")
    internal abstract suspend fun markConsumed(id: Long, consumedAt: Instant)

    /**
     * A share fact whose key already exists is dropped, and the stored row is kept.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    internal abstract suspend fun saveBirthChartShareFact(birthChartShareFactEntity: BirthChartShareFactEntity)

    /**
     * Emits only the oldest unsynced share fact, or null when none are left.
     */
    @Query("SELECT * FROM $BIRTH_CHART_SHARE_FACTS_TABLE_NAME WHERE isSynced = 0 ORDER BY dateShared LIMIT 1")
    internal abstract fun findUnSyncedShareFacts(): Flow<BirthChartShareFactEntity?>

    /**
     * With no WHERE clause, this marks every share fact as synced, not just the one emitted.
     */
    @Query("UPDATE $BIRTH_CHART_SHARE_FACTS_TABLE_NAME SET isSynced = 1, dateSync = :syncedAt")
    internal abstract suspend fun syncShareFact(syncedAt: Instant)

    @Query("DELETE FROM $BIRTH_CHART_SHARE_FACTS_TABLE_NAME")
    internal abstract suspend fun removeAllSyncShareFact()

    /**
     * The like and read-fact tables are left untouched. Each delete runs on its own, so a failure
     * midway leaves earlier tables already empty.
     */
    open suspend fun deleteAllData() {
        removeAllChartEntities()
        removeAllReadings()
        removeAllSyncShareFact()
    }

    @Query("SELECT * FROM $BIRTH_CHART_READING_FACTS_TABLE_NAME WHERE isSynced = 0")
    internal abstract fun findUnSyncedReadFacts(): Flow<List<BirthChartLocalRead>>

    @Query("UPDATE $BIRTH_CHART_READING_FACTS_TABLE_NAME SET isSynced = 1, dateSync = :syncedAt WHERE id in (:ids)")
    internal abstract suspend fun markSyncedReadFacts(ids: List<Long>, syncedAt: Instant)
}
