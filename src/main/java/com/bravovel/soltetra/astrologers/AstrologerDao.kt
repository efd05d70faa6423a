/*
 * Room DAO for the astrologer table. Reads return only rows not flagged deleted, and replace()
 * upserts a fresh list, then prunes rows that are flagged deleted and absent from it.
 */
package com.bravovel.soltetra.astrologers

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
abstract class AstrologerDao {

    /**
     * REPLACE overwrites any row that has the same primary key, so calling save on an existing
     * astrologer updates it in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun save(astrologer: Astrologer)

    /**
     * Emits again whenever the table changes, with the most recent last_session first.
     */
    @Query("SELECT * FROM astrologer WHERE deleted = 0 ORDER BY last_session DESC")
    abstract fun observeActual(): Flow<List<Astrologer>>

    /**
     * Removes only rows already flagged deleted; rows that are missing from ids but not flagged
     * deleted are kept.
     */
    @Query("DELETE FROM astrologer WHERE deleted = 1 AND id NOT IN (:ids)")
    abstract suspend fun deleteExcessAstrologers(ids: Set<Long>)

    @Transaction
    open suspend fun replace(astrologers: List<Astrologer>) {
        // Saving before pruning means every id in the new list exists when the delete runs.
        astrologers.forEach { save(it) }
        val ids = astrologers.mapTo(mutableSetOf(), Astrologer::id)
        deleteExcessAstrologers(ids)
    }
}
