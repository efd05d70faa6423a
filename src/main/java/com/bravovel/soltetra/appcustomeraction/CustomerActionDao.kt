/*
 * Room-backed queue of customer actions: rows are inserted one at a time, the whole table is
 * observed, and rows are removed by id once sent.
 */
package com.bravovel.soltetra.appcustomeraction

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
abstract class CustomerActionDao {

    @Insert
    abstract suspend fun saveCustomerAction(item: CustomerActionEntity)

    @Query("delete from customerAction where id in (:ids)")
    abstract suspend fun deleteCustomerActions(ids: Set<String>)

    /**
     * Returns every row, so "unsent" holds only as long as sent rows are deleted.
     */
    @Query("select * from customerAction")
    abstract fun observeUnsentCustomerActions(): Flow<List<CustomerActionEntity>>
}
