package com.bravovel.soltetra.freecontent.qoutes

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.time.Instant
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

@Dao
abstract class QuoteDao {
    @JvmField
    val lockedQuote = Quote(0L, LocalDate.MIN, "", "", "", "", null, Instant.EPOCH, false, true, false)

    /**
     * Collection quotes come first, then the rest by newest saved_date.
     */
    @Query("select * from quotes where actual = 1 or collection = 1 order by collection desc, saved_date desc")
    abstract fun observeActual(): Flow<List<Quote>>

    @Query("select count(serverId) from quotes where actual = 1 and consumedAt is null and syncedAt is null")
    abstract fun observeUnreadQuotesCount(): Flow<Int>

    /**
     * Existing ids are kept as stored; afterwards every row outside the list is deleted unless it
     * is actual or in the collection. An empty list leaves only actual and collection rows.
     */
    open suspend fun saveActual(quotes: List<Quote>) {
        save(quotes)
        deleteExceptActualAndCollection(quotes.map { it.id }.toSet())
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    internal abstract suspend fun save(quotes: List<Quote>)

    @Query("delete from quotes where actual = 0 and collection = 0 and id  not in (:quotes)")
    abstract suspend fun deleteExceptActualAndCollection(actualIds: Set<Long>)

    @Query("select * from quotes where actual = 1 and syncedAt is null and collection = 0 order by consumedAt is null asc, consumedAt")
    abstract fun findUnSynced(): Flow<Quote?>

    @Query("select * from quotes where collection = 1 and syncCollectionAt is null limit 1")
    abstract fun findUnSyncedCollection(): Flow<Quote?>

    @Query("select id from quotes order by updated desc limit 1")
    internal abstract suspend fun findLastActual(): Quote?

    @Query("update quotes set syncedAt = :time where id = :id")
    abstract suspend fun markSynced(id: Long, syncDate: Instant)

    /**
     * SQLite seconds times 1000 gives epoch milliseconds in whole seconds, e.g. 1700000000 becomes
     * 1700000000000.
     */
    @Query("update quotes set syncCollectionAt = strftime('%s', 'now') * 1000 where id = :id")
    abstract suspend fun markCollectionSynced(id: Long)

    @Query("update quotes set consumedAt = :time where id = :id")
    abstract suspend fun markConsumed(id: Long, readDate: Instant)

    /**
     * Clearing syncCollectionAt makes the row unsynced again. findUnSyncedCollection returns only
     * rows with collection = 1.
     */
    @Query("update quotes set collection = 1, syncCollectionAt = null where id = :id")
    abstract suspend fun addToCollection(id: Long)

    @Query("update quotes set collection = 0, syncCollectionAt = null where id = :id")
    abstract suspend fun removeFromCollection(id: Long)

    @Query("delete from quotes")
    internal abstract suspend fun internalRemoveAllQuotes()

    open suspend fun deleteAllData() {
        internalRemoveAllQuotes()
    }
}
