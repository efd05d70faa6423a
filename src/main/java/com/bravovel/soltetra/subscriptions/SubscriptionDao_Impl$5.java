/*
 * Defines a shared update statement that sets the price on rows matching a store product id.
 */
package com.bravovel.soltetra.subscriptions;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SubscriptionDao_Impl$5 extends SharedSQLiteStatement {
  public SubscriptionDao_Impl$5(RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public final String createQuery() {
    // Every row that shares the given storeProductId gets the same price.
    final String _query = "UPDATE SubscriptionEntity SET price = ? WHERE storeProductId = ?";
    return _query;
  }
}
