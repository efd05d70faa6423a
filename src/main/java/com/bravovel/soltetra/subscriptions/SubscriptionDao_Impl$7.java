/*
 * Sets or clears the readDate of the subscription row whose id is val$id. It uses the owner's
 * shared __preparedStmtOfMarkRead statement inside a transaction.
 */
package com.bravovel.soltetra.subscriptions;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravovel.soltetra.room.DbConverters;

import java.time.Instant;
import java.util.concurrent.Callable;

import kotlin.Unit;

@SuppressWarnings("unchecked")
public final class SubscriptionDao_Impl$7 implements Callable {
  public final SubscriptionDao_Impl this$0;

  public final Instant val$readDate;

  public final int val$id;

  public SubscriptionDao_Impl$7(final SubscriptionDao_Impl this$0, final Instant val$readDate, final int val$id) {
    this.this$0 = this$0;
    this.val$readDate = val$readDate;
    this.val$id = val$id;
  }

  @Override
  @NonNull
  public final Object call() throws Exception {
    final SharedSQLiteStatement _preparedStmt = this$0.__preparedStmtOfMarkRead;
    final RoomDatabase _db = this$0.__db;
    // The acquired statement belongs to this call until the outer finally hands it back, after the
    // transaction has ended.
    final SupportSQLiteStatement _stmt = _preparedStmt.acquire();
    // A null readDate, or one the converter maps to null, binds SQL NULL and so clears the column.
    final Long _tmp = DbConverters.fromInstant(val$readDate);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, _tmp);
    }
    // Position 2 takes the id, so the shared statement's SQL must put the readDate placeholder
    // first.
    _stmt.bindLong(2, val$id);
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
      // The release comes after endTransaction, so the statement is returned whether or not the
      // update succeeded.
      _preparedStmt.release(_stmt);
    }
  }
}
