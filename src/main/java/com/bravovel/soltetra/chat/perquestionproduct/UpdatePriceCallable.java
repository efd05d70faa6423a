/*
 * Sets the price on every row with a given store product id. It uses the DAO's shared prepared
 * statement inside a transaction and is run by PerQuestionDao_Impl.updatePrice through Room's
 * coroutine executor.
 */
package com.bravovel.soltetra.chat.perquestionproduct;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UpdatePriceCallable implements Callable<Unit> {
    public final String price;
    public final String storeId;
    public final PerQuestionDao_Impl dao;

    public UpdatePriceCallable(PerQuestionDao_Impl perQuestionDao_Impl, String price, String storeId) {
        this.dao = perQuestionDao_Impl;
        this.price = price;
        this.storeId = storeId;
    }

    @Override // java.util.concurrent.Callable
    @NonNull
    public final Unit call() throws Exception {
        // The shared statement is borrowed here and must be given back. The outer finally releases
        // it even if beginTransaction or the update throws.
        SupportSQLiteStatement acquire = this.dao.__preparedStmtOfUpdatePrice.acquire();
        // Position 1 takes the new price and position 2 the store product id, in the order of "SET
        // price = ? WHERE storeProductId = ?".
        acquire.bindString(1, this.price);
        acquire.bindString(2, this.storeId);
        RoomDatabase roomDatabase = this.dao.__db;
        try {
            roomDatabase.beginTransaction();
            try {
                // When no row matches, this is not an error; the transaction still commits with
                // nothing changed.
                acquire.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            this.dao.__preparedStmtOfUpdatePrice.release(acquire);
        }
    }
}
