/*
 * Writes a LocalVisualStatus to every subscription row with the given store product id. It uses
 * the owner's shared __preparedStmtOfUpdateLocalStatus statement inside a transaction.
 */
package com.bravovel.soltetra.subscriptions;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

@SuppressWarnings("unchecked")
public final class SubscriptionDao_Impl$8 implements Callable {
  public final SubscriptionDao_Impl this$0;

  public final LocalVisualStatus val$status;

  public final String val$storeProductId;

  public SubscriptionDao_Impl$8(final SubscriptionDao_Impl this$0, final LocalVisualStatus val$status,
      final String val$storeProductId) {
    this.this$0 = this$0;
    this.val$status = val$status;
    this.val$storeProductId = val$storeProductId;
  }

  @Override
  @NonNull
  public final Object call() throws Exception {
    final SharedSQLiteStatement _preparedStmt = this$0.__preparedStmtOfUpdateLocalStatus;
    final RoomDatabase _db = this$0.__db;
    final SupportSQLiteStatement _stmt = _preparedStmt.acquire();
    final String _tmp;
    // The enum is stored by its name(), so renaming a constant changes the text written from then
    // on. A null status binds SQL NULL instead.
    if (val$status != null) {
      _tmp = val$status.name();
    } else {
      _tmp = null;
    }
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    // Position 2 is the product id, so position 1 must be the status placeholder in the shared
    // SQL.
    _stmt.bindString(2, val$storeProductId);
    try {
      _db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        _db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        _db.endTransaction();
      }
    } finally {
      // Returns the statement to the shared pool after the transaction ends, on success or
      // failure.
      _preparedStmt.release(_stmt);
    }
  }
}
