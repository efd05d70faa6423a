/*
 * Defines a shared update statement that sets the readDate of one SubscriptionEntity row.
 */
package com.bravovel.soltetra.subscriptions;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SubscriptionDao_Impl$2 extends SharedSQLiteStatement {
  public SubscriptionDao_Impl$2(RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public final String createQuery() {
    // Placeholder 1 is the new readDate and placeholder 2 the row id, so callers must bind in that
    // order.
    final String _query = "UPDATE SubscriptionEntity SET readDate = ? WHERE id = ?";
    return _query;
  }
}
