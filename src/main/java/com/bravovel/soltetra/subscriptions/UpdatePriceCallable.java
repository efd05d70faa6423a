/*
 * Updates the stored price for one store product id in its own transaction, using a shared
 * prepared statement held by the dao, and returns Unit.INSTANCE once the update commits.
 */
package com.bravovel.soltetra.subscriptions;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/* compiled from: SubscriptionDao_Impl.java */
public final class UpdatePriceCallable implements Callable {
    public final SubscriptionDao_Impl dao;
    public final String price;
    public final String storeId;

    public UpdatePriceCallable(SubscriptionDao_Impl dao, String price, String storeId) {
        this.dao = dao;
        this.price = price;
        this.storeId = storeId;
    }

    @Override
    @NonNull
    public Object call() throws Exception {
        SharedSQLiteStatement sharedSQLiteStatement = this.dao.__preparedStmtOfUpdatePrice;
        RoomDatabase database = this.dao.__db;
        // The statement is taken from the dao and bound before the transaction opens, with price
        // as parameter 1 and storeId as parameter 2.
        SupportSQLiteStatement stmt = sharedSQLiteStatement.acquire();
        stmt.bindString(1, price);
        stmt.bindString(2, storeId);
        Unit unit = Unit.INSTANCE;
        try {
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                Object obj = unit;
                // Reached only if the update did not throw; otherwise endTransaction rolls the
                // change back.
                database.setTransactionSuccessful();
                return obj;
            } finally {
                database.endTransaction();
            }
        } finally {
            // Released in the outer finally, so the shared statement is returned even if the
            // transaction could not start.
            sharedSQLiteStatement.release(stmt);
        }
    }
}
