/*
 * Runs the Room query in val$_statement on this$0.__db and returns the first column of the first
 * row as an Integer, or 0 when the result is empty.
 */
package com.bravovel.soltetra.subscriptions;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class SubscriptionDao_Impl$13 implements Callable {
    public final SubscriptionDao_Impl this$0;
    public final RoomSQLiteQuery val$_statement;

    public SubscriptionDao_Impl$13(SubscriptionDao_Impl subscriptionDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.this$0 = subscriptionDao_Impl;
        this.val$_statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    @NonNull
    public final Object call() throws Exception {
        Cursor query = DBUtil.query(this.this$0.__db, this.val$_statement, false, null);
        try {
            // With no row, 0 is returned rather than null, which keeps the NonNull promise on
            // call.
            return Integer.valueOf(query.moveToFirst() ? query.getInt(0) : 0);
        } finally {
            query.close();
        }
    }

    /**
     * The statement is released only here, not at the end of call, so call can run more than once
     * on the same statement.
     */
    @Override
    public final void finalize() {
        this.val$_statement.release();
    }
}
