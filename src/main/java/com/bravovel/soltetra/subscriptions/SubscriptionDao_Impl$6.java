/*
 * Inserts a whole list of subscriptions through the owner's insertion adapter inside one
 * transaction and returns Unit.
 */
package com.bravovel.soltetra.subscriptions;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SubscriptionDao_Impl$6 implements Callable {
  public final SubscriptionDao_Impl this$0;

  public final List val$subscriptions;

  public SubscriptionDao_Impl$6(final SubscriptionDao_Impl this$0, final List val$subscriptions) {
    this.this$0 = this$0;
    this.val$subscriptions = val$subscriptions;
  }

  @Override
  @NonNull
  public final Object call() throws Exception {
    this$0.__db.beginTransaction();
    try {
      this$0.__insertionAdapterOfSubscriptionEntity.insert(val$subscriptions);
      // If insert throws, this line is skipped and endTransaction rolls back, so no entity from
      // the list is kept.
      this$0.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      this$0.__db.endTransaction();
    }
  }
}
