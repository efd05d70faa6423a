/*
 * Room data access for the PromoCodeEntity table: one watched query and two writes over the same
 * RoomDatabase. observeUnSyncedPromoCode wraps ObserveUnSyncedPromoCodeCallable in a flow that
 * queries again when the table changes. removePromoCode and savePromoCode each hand a Callable to
 * CoroutinesRoom.execute, which runs it and then resumes the given continuation.
 */
package com.bravovel.soltetra.promocode;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.bravovel.soltetra.room.SoltetraDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class PromoCodeDao_Impl extends PromoCodeDao {
    public final RoomDatabase __db;
    /**
     * Built once with the database and reused for every savePromoCode call.
     */
    public final EntityInsertionAdapter<PromoCodeEntity> __insertionAdapterOfPromoCodeEntity;
    /**
     * Shared delete statement that RemovePromoCodeCallable acquires and releases on each call.
     */
    public final SharedSQLiteStatement __preparedStmtOfRemovePromoCode;

    public PromoCodeDao_Impl(@NonNull final SoltetraDatabase database) {
        this.__db = database;
        __insertionAdapterOfPromoCodeEntity = new PromoCodeEntityInsertionAdapter(database);
        __preparedStmtOfRemovePromoCode = new RemovePromoCodeStatement(database);
    }

    @Override
    public final Flow<PromoCodeEntity> observeUnSyncedPromoCode() {
        // No bind arguments. Every row is selected, but ObserveUnSyncedPromoCodeCallable maps only the first
        // one.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM PromoCodeEntity", 0);
        // The flow reruns the callable when this table is invalidated, so the name must match the
        // table the query reads.
        final String[] tableNames = {"PromoCodeEntity"};
        final ObserveUnSyncedPromoCodeCallable callable = new ObserveUnSyncedPromoCodeCallable(this, statement);
        // false: the read is not run inside a transaction.
        return CoroutinesRoom.createFlow(__db, false, tableNames, callable);
    }

    @Override
    public final Object removePromoCode(final String promoCode,
            final Continuation<? super Unit> $completion) {
        final RemovePromoCodeCallable callable = new RemovePromoCodeCallable(this, promoCode);
        // true routes the work to Room's transaction path, matching the transaction that
        // RemovePromoCodeCallable opens itself.
        return CoroutinesRoom.execute(__db, true, callable, $completion);
    }

    @Override
    public final Object savePromoCode(final PromoCodeEntity promoCode,
            final Continuation<? super Unit> $completion) {
        final Callable<Unit> callable = new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // endTransaction in finally commits only if setTransactionSuccessful was reached,
                // so an insert that throws is rolled back.
                __db.beginTransaction();
                try {
                    // Uses INSERT OR IGNORE, so a row that breaks a constraint is skipped without
                    // an error.
                    __insertionAdapterOfPromoCodeEntity.insert(promoCode);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(__db, true, callable, $completion);
    }
}
