/*
 * Stores the server's quotes and tracks reads and collection changes until they are sent.
 * saveActual writes the list and prunes old rows in one transaction. A read is pending while
 * readDate is later than syncDate, and a collection change is pending while isCollectionSynced is
 * 0. Each kind is emitted as its first matching row and cleared with markSynced or
 * markCollectionSynced.
 */
package com.bravovel.soltetra.freecontent.qoutes

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import java.time.Instant
import java.time.LocalDate

@Dao
abstract class QuoteDao {
    /**
     * Placeholder built in memory with id 0, the id that observeActual and findLastActual leave
     * out.
     */
    @JvmField
    val lockedQuote = Quote(0L, LocalDate.MIN, "", "", "", "", null, Instant.EPOCH, false, true, false)

    /**
     * Newest content first; the locked placeholder (id 0) is never listed.
     */
    @Query("SELECT * FROM Quote WHERE id <> 0 ORDER BY contentDate DESC, id DESC")
    abstract fun observeActual(): Flow<List<Quote>>

    @Query("SELECT count(*) FROM Quote WHERE readDate IS NULL")
    abstract fun observeUnreadQuotesCount(): Flow<Int>

    /**
     * Existing ids are kept as stored; afterwards every row outside the list is deleted unless it
     * is in the collection, waits for its collection sync, or is of today or later.
     */
    @Transaction
    open suspend fun saveActual(quotes: List<Quote>) {
        // REPLACE overwrites any stored row with the same id, including its read and collection
        // fields.
        save(quotes)
        deleteExceptActualAndCollection(quotes.map { it.id }.toSet())
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract suspend fun save(quotes: List<Quote>)

    /**
     * DATE('now', 'localtime') is today's device date. A synced, uncollected quote outside the
     * list that is dated yesterday is deleted, while one dated today stays.
     */
    @Query("DELETE FROM Quote WHERE id NOT IN (:actualIds) AND isInCollection = 0 AND isCollectionSynced = 1 AND contentDate < DATE('now', 'localtime')")
    abstract suspend fun deleteExceptActualAndCollection(actualIds: Set<Long>)

    @Query("SELECT * FROM Quote WHERE readDate > syncDate ORDER BY readDate ASC")
    abstract fun findUnSynced(): Flow<Quote?>

    /**
     * SQLite sorts a NULL readDate first, so an unread quote with a pending collection change is
     * emitted before read ones.
     */
    @Query("SELECT * FROM Quote WHERE isCollectionSynced = 0 ORDER BY readDate ASC")
    abstract fun findUnSyncedCollection(): Flow<Quote?>

    @Query("SELECT * FROM Quote WHERE id <> 0 ORDER BY contentDate DESC, id DESC LIMIT 1")
    internal abstract suspend fun findLastActual(): Quote?

    @Query("UPDATE Quote SET syncDate = :syncDate WHERE id = :id")
    abstract suspend fun markSynced(id: Long, syncDate: Instant)

    @Query("UPDATE Quote SET isCollectionSynced = 1 WHERE id = :id")
    abstract suspend fun markCollectionSynced(id: Long)

    @Query("UPDATE Quote SET readDate = :readDate WHERE id = :id")
    abstract suspend fun markConsumed(id: Long, readDate: Instant)

    /**
     * The collection state waits to be synced again.
     */
    @Query("UPDATE Quote SET isInCollection = 1, isLiked = 1, isCollectionSynced = 0 WHERE id = :id")
    abstract suspend fun addToCollection(id: Long)

    /**
     * Also clears isLiked, mirroring addToCollection, which sets it.
     */
    @Query("UPDATE Quote SET isInCollection = 0, isLiked = 0, isCollectionSynced = 0 WHERE id = :id")
    abstract suspend fun removeFromCollection(id: Long)

    @Query("DELETE FROM Quote")
    internal abstract suspend fun internalRemoveAllQuotes()

    @Transaction
    open suspend fun deleteAllData() {
        internalRemoveAllQuotes()
    }
}
