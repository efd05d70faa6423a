/*
 * Deletes every SubscriptionEntity row whose id is in val$ids, all in one transaction, and returns
 * Unit to the caller.
 */
package com.bravovel.soltetra.subscriptions;

import androidx.annotation.NonNull;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SubscriptionDao_Impl$25 implements Callable {
  public final SubscriptionDao_Impl this$0;

  public final Set val$ids;

  public SubscriptionDao_Impl$25(final SubscriptionDao_Impl this$0, final Set val$ids) {
    this.this$0 = this$0;
    this.val$ids = val$ids;
  }

  @Override
  @NonNull
  public final Object call() throws Exception {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM SubscriptionEntity WHERE id IN (");
    final int _inputSize = val$ids.size();
    // Adds one placeholder per id, so three ids give IN (?,?,?). The statement is compiled fresh
    // on each call because its text depends on the set size.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this$0.__db.compileStatement(_sql);
    int _argIndex = 1;
    // Binding positions start at 1 and follow the set's iteration order. A null element fails when
    // it is unboxed to int.
    for (int _item : (Set<Integer>) val$ids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The transaction starts only after compiling and binding, so a failure in those steps leaves
    // the database untouched.
    this$0.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this$0.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      this$0.__db.endTransaction();
    }
  }
}
