/*
 * Room access to the ReadProducts table: observe all rows oldest read first, insert one row,
 * delete many rows by offer id.
 */
package com.bravovel.soltetra.readpurchase

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ReadPurchaseOfferDao {

    @Query("select * from ReadProducts order by readDate asc")
    abstract fun observeUnSyncedReadPurchaseOffers(): Flow<List<ReadPurchaseOfferEntity>>

    /**
     * The default conflict strategy aborts, so inserting an offer id already stored throws.
     */
    @Insert
    abstract suspend fun insert(readProduct: ReadPurchaseOfferEntity)

    @Query("delete from ReadProducts where offerId in (:ids)")
    abstract suspend fun remove(ids: ArrayList<Int>)
}
