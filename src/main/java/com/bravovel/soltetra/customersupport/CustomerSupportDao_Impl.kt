/*
 * Implements the support-request DAO on a SoltetraDatabase by handing each call to
 * CoroutinesRoom.execute with a Callable that does the work. Writes pass true so they run inside a
 * transaction. Reads pass false with a CancellationSignal so that a cancelled coroutine can abort
 * the query. The insertion and update adapters are built once in init, and the callables reach
 * them through the public fields.
 */
package com.bravovel.soltetra.customersupport

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.bravovel.soltetra.room.SoltetraDatabase

@Suppress("UNCHECKED_CAST", "DEPRECATION", "LocalVariableName", "REDUNDANT_PROJECTION")
public class CustomerSupportDao_Impl(
  __db: SoltetraDatabase,
) : CustomerSupportDao() {
  @JvmField
  public val __db: RoomDatabase

  @JvmField
  public val __insertionAdapterOfCustomerSupportRequest:
      EntityInsertionAdapter<CustomerSupportRequest>

  @JvmField
  public val __updateAdapterOfCustomerSupportRequest:
      EntityDeletionOrUpdateAdapter<CustomerSupportRequest>
  init {
    this.__db = __db
    this.__insertionAdapterOfCustomerSupportRequest = CustomerSupportRequestInsertionAdapter(__db)
    this.__updateAdapterOfCustomerSupportRequest = CustomerSupportRequestUpdateAdapter(__db)
  }

  internal override suspend fun save(request: CustomerSupportRequest): Long =
      CoroutinesRoom.execute(__db, true, SaveRequestCallable(this, request))

  public override suspend fun update(request: CustomerSupportRequest): Unit =
      CoroutinesRoom.execute(__db, true, UpdateRequestCallable(this, request))

  internal override suspend fun findDraft(): CustomerSupportRequest? {
    // The statement comes from Room's shared pool with zero bind arguments, and the callable
    // releases it in its finally block, so it must not be touched after execute returns.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(
        "SELECT isConfirmed, customerEmail, body, sendDate, id FROM CustomerSupportRequest WHERE sendDate IS NULL ORDER BY id DESC LIMIT 1",
        0)
    return CoroutinesRoom.execute(__db, false, CancellationSignal(), FindDraftCallable(this, _statement))
  }

  public override suspend fun findLatestSentRequest(): CustomerSupportRequest? {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(
        "SELECT isConfirmed, customerEmail, body, sendDate, id FROM CustomerSupportRequest WHERE sendDate IS NOT NULL ORDER BY sendDate DESC LIMIT 1",
        0)
    return CoroutinesRoom.execute(__db, false, CancellationSignal(), FindLatestSentRequestCallable(this, _statement))
  }
}
