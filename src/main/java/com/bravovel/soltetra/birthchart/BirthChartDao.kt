/*
 * Room DAO over three tables: birth chart entities, readings and share facts. A reading stores
 * when it was read (readDate), whether it is liked and whether that like was sent (isLikeSynced),
 * and when its read was last sent (syncDate). The findUnSynced queries return Flows of pending
 * rows. syncLike and markSyncedReadFacts mark rows so they leave those Flows, and syncShareFact
 * deletes them. deleteAllData empties all three tables together.
 */
package com.bravovel.soltetra.birthchart

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import java.time.Instant

import kotlinx.coroutines.flow.Flow

@Dao
abstract class BirthChartDao {

    /**
     * REPLACE overwrites any stored row whose primary key matches an incoming one, so saving the
     * same chart again updates it in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract suspend fun saveBirthChart(chartEntities: List<BirthChartEntity>)

    @Query("SELECT * FROM BirthChartEntity")
    internal abstract fun observeData(): Flow<List<BirthChartEntity>>

    @Query("DELETE FROM BirthChartEntity")
    internal abstract suspend fun removeAllChartEntities()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract suspend fun saveBirthChartReadings(entities: List<BirthChartReadingEntity>)

    /**
     * Readings come highest selectionPriority first.
     */
    @Query("SELECT * FROM BirthChartReadingEntity ORDER BY selectionPriority DESC")
    internal abstract fun observeReadings(): Flow<List<BirthChartReadingEntity>>

    /**
     * Counts readings not read yet. markConsumed lowers this count.
     */
    @Query("SELECT COUNT(*) FROM BirthChartReadingEntity WHERE readDate IS NULL")
    internal abstract fun observeUnreadCount(): Flow<Int>

    /**
     * Ascending order puts rows with a null readDate ahead of read ones, because SQLite sorts NULL
     * first.
     */
    @Query("SELECT id, liked FROM BirthChartReadingEntity WHERE isLikeSynced = 0 ORDER BY readDate ASC")
    internal abstract fun findUnSyncedLikes(): Flow<List<BirthChartLike>>

    /**
     * The like waits to be sent again.
     */
    @Query("UPDATE BirthChartReadingEntity SET liked = 1, isLikeSynced = 0 WHERE id = :id")
    internal abstract suspend fun like(id: Long)

    /**
     * An empty list matches no rows.
     */
    @Query("UPDATE BirthChartReadingEntity SET isLikeSynced = 1 WHERE id IN (:id)")
    internal abstract suspend fun syncLike(id: List<Long>)

    /**
     * Clearing isLikeSynced makes the reading show up again in findUnSyncedLikes, this time
     * carrying liked = 0.
     */
    @Query("UPDATE BirthChartReadingEntity SET liked = 0, isLikeSynced = 0 WHERE id = :id")
    internal abstract suspend fun dislike(id: Long)

    @Query("DELETE FROM BirthChartReadingEntity")
    internal abstract suspend fun removeAllReadings()

    /**
     * Only the first read is recorded, since later calls match no row once readDate is set.
     */
    @Query("UPDATE BirthChartReadingEntity SET readDate = :consumedAt WHERE id = :id AND readDate IS NULL")
    internal abstract suspend fun markConsumed(id: Long, consumedAt: Instant)

    /**
     * IGNORE keeps the stored share fact and silently drops a new one whose key conflicts.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    internal abstract suspend fun saveBirthChartShareFact(birthChartShareFactEntity: BirthChartShareFactEntity)

    /**
     * Because the return type is a single nullable row, each emission is the oldest unsent share
     * fact, or null when none remain.
     */
    @Query("SELECT * FROM BirthChartShareFactEntity WHERE synced = 0 ORDER BY dateOfSharing ASC")
    internal abstract fun findUnSyncedShareFacts(): Flow<BirthChartShareFactEntity?>

    /**
     * A sent share fact is dropped.
     */
    @Query("DELETE from BirthChartShareFactEntity WHERE dateOfSharing = :syncedAt")
    internal abstract suspend fun syncShareFact(syncedAt: Instant)

    @Query("DELETE FROM BirthChartShareFactEntity")
    internal abstract suspend fun removeAllSyncShareFact()

    /**
     * Running inside one transaction means the three deletes commit together, or none of them do.
     */
    @Transaction
    open suspend fun deleteAllData() {
        removeAllChartEntities()
        removeAllReadings()
        removeAllSyncShareFact()
    }

    /**
     * A row appears only when both dates are set and readDate is later. Once markSyncedReadFacts
     * stamps syncDate, the row drops out.
     */
    @Query("SELECT id FROM BirthChartReadingEntity WHERE readDate > syncDate ORDER BY readDate ASC")
    internal abstract fun findUnSyncedReadFacts(): Flow<List<BirthChartLocalRead>>

    @Query("UPDATE BirthChartReadingEntity SET syncDate = :syncedAt WHERE id IN (:ids)")
    internal abstract suspend fun markSyncedReadFacts(ids: List<Long>, syncedAt: Instant)
}
