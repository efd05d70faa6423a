/*
 * Room DAO for per-question product rows, with suspend-style methods that each hand a Callable to
 * CoroutinesRoom.execute or withTransaction. Reads map cursor columns by name into
 * PerQuestionProductEntity, turning NULL columns into null fields. Writes go through the insertion
 * adapter, a shared update statement, or a delete statement built at runtime. Inserting and
 * single-price updates are done by separate callable classes that read this DAO's public fields
 * directly. All writes run inside a transaction, so a failure leaves the table unchanged.
 */
package com.bravovel.soltetra.chat.perquestionproduct;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravovel.soltetra.room.SoltetraDatabase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class PerQuestionDao_Impl extends PerQuestionDao {
    /**
     * Shared with InsertPerQuestionProductsCallable and UpdatePriceCallable, which open
     * transactions on it directly.
     */
    public final RoomDatabase __db;
    /**
     * Compiles its INSERT OR REPLACE once; used by InsertPerQuestionProductsCallable.
     */
    public final PerQuestionProductInsertionAdapter __insertionAdapterOfPerQuestionProductEntity;
    /**
     * Reusable UPDATE for one store product's price; UpdatePriceCallable acquires and releases it.
     */
    public final UpdatePriceStatement __preparedStmtOfUpdatePrice;

    public PerQuestionDao_Impl(@NonNull final SoltetraDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPerQuestionProductEntity = new PerQuestionProductInsertionAdapter(__db);
        this.__preparedStmtOfUpdatePrice = new UpdatePriceStatement(__db);
    }

    @Override
    public final Object findAllProducts(Continuation<? super List<PerQuestionProductEntity>> continuation) {
        // The query takes no bind arguments; rows come back lowest ordinal first.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM PerQuestionProductEntity ORDER BY ordinal ASC", 0);
        // The true flag runs the callable inside a transaction. The CancellationSignal lets
        // coroutine cancellation abort the running query.
        return CoroutinesRoom.execute(this.__db, true, new CancellationSignal(), new Callable<List<PerQuestionProductEntity>>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public List<PerQuestionProductEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(PerQuestionDao_Impl.this.__db, acquire, false, null);
                try {
                    // Column indexes are resolved once by name, so the row loop does not depend on
                    // the table's column order. A missing column throws before any row is read.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int storeProductIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeProductId");
                    int creditsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creditsToGetFreeQuestion");
                    int ordinalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ordinal");
                    int visualDiscountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "visualDiscount");
                    int technicalDiscountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "technicalDiscount");
                    int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
                    // Presized to the row count so the list does not grow while filling.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Nullable columns are checked with isNull first, so a NULL becomes a null
                        // field rather than a number.
                        arrayList.add(new PerQuestionProductEntity(cursor.getInt(idIndex), cursor.getString(storeProductIdIndex), cursor.getInt(creditsIndex), cursor.getInt(ordinalIndex), cursor.isNull(visualDiscountIndex) ? null : Float.valueOf(cursor.getFloat(visualDiscountIndex)), cursor.isNull(technicalDiscountIndex) ? null : Float.valueOf(cursor.getFloat(technicalDiscountIndex)), cursor.isNull(priceIndex) ? null : cursor.getString(priceIndex)));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed and the query is released back to Room even when
                    // mapping a row throws.
                    cursor.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // com.bravovel.soltetra.chat.perquestionproduct.PerQuestionDao
    public final Object findProduct(Continuation<? super PerQuestionProductEntity> continuation) {
        // Same ordering with LIMIT 1, so this returns the product with the lowest ordinal.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM PerQuestionProductEntity ORDER BY ordinal ASC LIMIT 1", 0);
        return CoroutinesRoom.execute(this.__db, true, new CancellationSignal(), new Callable<PerQuestionProductEntity>() {
            @Override // java.util.concurrent.Callable
            public PerQuestionProductEntity call() throws Exception {
                PerQuestionProductEntity perQuestionProductEntity;
                Cursor cursor = DBUtil.query(PerQuestionDao_Impl.this.__db, acquire, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int storeProductIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeProductId");
                    int creditsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creditsToGetFreeQuestion");
                    int ordinalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ordinal");
                    int visualDiscountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "visualDiscount");
                    int technicalDiscountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "technicalDiscount");
                    int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
                    if (cursor.moveToFirst()) {
                        perQuestionProductEntity = new PerQuestionProductEntity(cursor.getInt(idIndex), cursor.getString(storeProductIdIndex), cursor.getInt(creditsIndex), cursor.getInt(ordinalIndex), cursor.isNull(visualDiscountIndex) ? null : Float.valueOf(cursor.getFloat(visualDiscountIndex)), cursor.isNull(technicalDiscountIndex) ? null : Float.valueOf(cursor.getFloat(technicalDiscountIndex)), cursor.isNull(priceIndex) ? null : cursor.getString(priceIndex));
                    } else {
                        // An empty table yields null, so callers must handle a missing product.
                        perQuestionProductEntity = null;
                    }
                    return perQuestionProductEntity;
                } finally {
                    cursor.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // com.bravovel.soltetra.chat.perquestionproduct.PerQuestionDao
    public final Object remove(final Set<Integer> set, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Unit call() throws Exception {
                // The IN list is sized at runtime. For the set {3, 7}, appendPlaceholders adds
                // "?,?", giving "DELETE FROM PerQuestionProductEntity WHERE id IN (?,?)". The ids
                // are then bound to positions 1 and 2 in the set's iteration order.
                StringBuilder builder = new StringBuilder("DELETE FROM PerQuestionProductEntity WHERE id IN (");
                StringUtil.appendPlaceholders(builder, set.size());
                builder.append(")");
                SupportSQLiteStatement compileStatement = PerQuestionDao_Impl.this.__db.compileStatement(builder.toString());
                // SQLite bind positions start at 1, not 0.
                int index = 1;
                for (Integer id : set) {
                    compileStatement.bindLong(index, id.intValue());
                    index++;
                }
                // The statement is compiled and bound outside the transaction; only the delete
                // runs between begin and end.
                PerQuestionDao_Impl.this.__db.beginTransaction();
                try {
                    compileStatement.executeUpdateDelete();
                    PerQuestionDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PerQuestionDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.bravovel.soltetra.chat.perquestionproduct.PerQuestionDao
    public final Object savePerQuestionProduct(final List<PerQuestionProductEntity> list, Continuation<? super Unit> continuation) {
        // The insert itself lives in InsertPerQuestionProductsCallable, which uses this DAO's
        // database and adapter fields.
        return CoroutinesRoom.execute(this.__db, true, new InsertPerQuestionProductsCallable(this, list), continuation);
    }

    @Override // com.bravovel.soltetra.chat.perquestionproduct.PerQuestionDao
    public final Object updatePrice(final String storeId, final String price, Continuation<? super Unit> continuation) {
        // The price is passed before storeId to match bind positions 1 and 2 of
        // UpdatePriceStatement's query.
        return CoroutinesRoom.execute(this.__db, true, new UpdatePriceCallable(this, price, storeId), continuation);
    }

    @Override // com.bravovel.soltetra.chat.perquestionproduct.PerQuestionDao
    public final Object updatePrices(final Map<String, String> idsAnPrices, Continuation<? super Unit> continuation) {
        // Runs the base class implementation inside withTransaction, so the database work it does
        // here commits together or not at all. The transaction's context travels through
        // transactionContinuation.
        return RoomDatabaseKt.withTransaction(this.__db, new Function1<Continuation<? super Unit>, Object>() {
            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Continuation<? super Unit> transactionContinuation) {
                return PerQuestionDao_Impl.super.updatePrices(idsAnPrices, transactionContinuation);
            }
        }, continuation);
    }
}
