/*
 * Runs a bound Room query and reduces the result to a single Boolean read from the first column of
 * the first row.
 */
package com.bravovel.soltetra.subscriptions;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SubscriptionDao_Impl$18 implements Callable {
  public final SubscriptionDao_Impl this$0;

  public final RoomSQLiteQuery val$_statement;

  public SubscriptionDao_Impl$18(final SubscriptionDao_Impl this$0, final RoomSQLiteQuery val$_statement) {
    this.this$0 = this$0;
    this.val$_statement = val$_statement;
  }

  @Override
  @NonNull
  public final Object call() throws Exception {
    final Cursor _cursor = DBUtil.query(this$0.__db, val$_statement, false, null);
    try {
      final Boolean _result;
      // Only the first row counts: a value of 3 or 1 gives true and 0 gives false. An empty result
      // gives false rather than null.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public final void finalize() {
    // The query is released only here and not in call, so call can run again on the same instance
    // until the instance is collected.
    val$_statement.release();
  }
}
