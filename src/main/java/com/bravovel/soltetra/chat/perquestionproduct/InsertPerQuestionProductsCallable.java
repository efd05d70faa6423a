/*
 * Inserts a list of per-question products inside one explicit transaction and returns Unit.
 * PerQuestionDao_Impl.savePerQuestionProduct runs it through Room's coroutine executor.
 */
package com.bravovel.soltetra.chat.perquestionproduct;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertPerQuestionProductsCallable implements Callable<Unit> {
    public final List<PerQuestionProductEntity> perQuestionProductEntities;
    public final PerQuestionDao_Impl dao;

    public InsertPerQuestionProductsCallable(PerQuestionDao_Impl perQuestionDao_Impl, List<PerQuestionProductEntity> list) {
        this.dao = perQuestionDao_Impl;
        this.perQuestionProductEntities = list;
    }

    @Override // java.util.concurrent.Callable
    @NonNull
    public final Unit call() throws Exception {
        RoomDatabase roomDatabase = this.dao.__db;
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // rolls back, so no row from the list is kept. Conflicting rows are replaced because of
        // the adapter's INSERT OR REPLACE.
        roomDatabase.beginTransaction();
        try {
            this.dao.__insertionAdapterOfPerQuestionProductEntity.insert(this.perQuestionProductEntities);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
