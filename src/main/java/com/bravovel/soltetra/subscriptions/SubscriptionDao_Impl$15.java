/*
 * Runs the Room query in val$_statement on this$0.__db and gathers the first column of every row
 * as a String into a list, in cursor order. An empty result gives an empty list.
 */
package com.bravovel.soltetra.subscriptions;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SubscriptionDao_Impl$15 implements Callable {
    public final SubscriptionDao_Impl this$0;
    public final RoomSQLiteQuery val$_statement;

    public SubscriptionDao_Impl$15(SubscriptionDao_Impl subscriptionDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.this$0 = subscriptionDao_Impl;
        this.val$_statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    @NonNull
    public final Object call() throws Exception {
        Cursor query = DBUtil.query(this.this$0.__db, this.val$_statement, false, null);
        try {
            // The list is presized to the row count; for example, 3 rows give a capacity of 3.
            // Duplicate values are kept in the order they appear.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(query.getString(0));
            }
            return arrayList;
        } finally {
            // Both close and release run in finally, so after one call the statement has already
            // been released.
            query.close();
            this.val$_statement.release();
        }
    }
}
