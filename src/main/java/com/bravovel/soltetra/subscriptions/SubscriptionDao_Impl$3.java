/*
 * Defines a shared update statement that sets localStatus on the rows matching a store product id.
 */
package com.bravovel.soltetra.subscriptions;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SubscriptionDao_Impl$3 extends SharedSQLiteStatement {
  public SubscriptionDao_Impl$3(RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public final String createQuery() {
    // Matches on storeProductId rather than id, so every row with that product id is updated.
    final String _query = "UPDATE SubscriptionEntity SET localStatus = ? WHERE storeProductId = ?";
    return _query;
  }
}
