/*
 * Runs the Room query in val$_statement on this$0.__db and reads the first column of the first row
 * as a Boolean, using the same nonzero-is-true rule as the integer flag columns.
 */
package com.bravovel.soltetra.subscriptions;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class SubscriptionDao_Impl$14 implements Callable {
    public final SubscriptionDao_Impl this$0;
    public final RoomSQLiteQuery val$_statement;

    public SubscriptionDao_Impl$14(SubscriptionDao_Impl subscriptionDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.this$0 = subscriptionDao_Impl;
        this.val$_statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    @NonNull
    public final Object call() throws Exception {
        Boolean bool;
        Cursor query = DBUtil.query(this.this$0.__db, this.val$_statement, false, null);
        try {
            // An empty result gives false, never null. A first column of 0 gives false, and any
            // other integer, such as 1 or 5, gives true.
            if (query.moveToFirst()) {
                bool = Boolean.valueOf(query.getInt(0) != 0);
            } else {
                bool = Boolean.FALSE;
            }
            return bool;
        } finally {
            query.close();
        }
    }

    /**
     * Release is left to finalize, so the statement stays usable across repeated calls of call.
     */
    @Override
    public final void finalize() {
        this.val$_statement.release();
    }
}
