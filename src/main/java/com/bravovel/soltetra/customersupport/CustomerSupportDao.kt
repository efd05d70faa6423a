/*
 * Declares Room access for support requests: a replacing insert returning the row id, an update
 * matched by id, and two single-row reads. Rows with a null sendDate are drafts, and the draft
 * with the highest id wins; among sent rows, the latest sendDate wins.
 */
package com.bravovel.soltetra.customersupport

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
abstract class CustomerSupportDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract suspend fun save(request: CustomerSupportRequest): Long

    @Update
    abstract suspend fun update(request: CustomerSupportRequest)

    @Query(
        "SELECT isConfirmed, customerEmail, body, sendDate, id FROM CustomerSupportRequest " +
            "WHERE sendDate IS NULL ORDER BY id DESC LIMIT 1"
    )
    internal abstract suspend fun findDraft(): CustomerSupportRequest?

    @Query(
        "SELECT isConfirmed, customerEmail, body, sendDate, id FROM CustomerSupportRequest " +
            "WHERE sendDate IS NOT NULL ORDER BY sendDate DESC LIMIT 1"
    )
    abstract suspend fun findLatestSentRequest(): CustomerSupportRequest?
}
