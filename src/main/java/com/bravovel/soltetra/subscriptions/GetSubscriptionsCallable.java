/*
 * Reads every row of a prepared subscription query into a list of SubscriptionEntity objects, one
 * per row, in cursor order. call() runs the query on the database held by the dao and looks up
 * each column index by name once. It then converts each row field by field, using DbConverters and
 * SubscriptionDbConverters for lists, timestamps and enums. The bound query stays with this object
 * and is released only in finalize, so call() can run more than once against the same query.
 */
package com.bravovel.soltetra.subscriptions;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.bravovel.soltetra.room.DbConverters;
import com.bravovel.soltetra.server.Product;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/* compiled from: SubscriptionDao_Impl.java */
public final class GetSubscriptionsCallable implements Callable {
    /**
     * Supplies the database (__db) that the query runs against.
     */
    public final SubscriptionDao_Impl dao;
    /**
     * Prepared, already bound query whose result must contain all 29 column names looked up below;
     * it is released in finalize, not after each call.
     */
    public final RoomSQLiteQuery __statement;

    public GetSubscriptionsCallable(SubscriptionDao_Impl dao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = dao;
        this.__statement = roomSQLiteQuery;
    }

    @Override
    @NonNull
    public Object call() throws Exception {
        // Runs the query without copying the result and with no cancellation signal; the cursor is
        // closed in the finally below on every path, including the throws inside the loop.
        Cursor cursor = DBUtil.query(this.dao.__db, this.__statement, false, null);
        try {
            // Positions are resolved by name before the loop, so the column order in the query
            // does not matter; a missing column makes getColumnIndexOrThrow throw before any row
            // is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "storeProductId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "replaceProductIds");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "serverStatus");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "ordinal");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "active");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionPeriod");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "descriptionLine1");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "descriptionLine2");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "descriptionLine3");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "selectAstrologer");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "increasedQuestionLength");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "discountDescription");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "readDate");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "syncDate");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "localStatus");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "selectedByDefault");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "purpose");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionScreen");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "discountValue");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "freeTrialPeriod");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "questionsCount");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "trialAvailable");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "basePlanTagsByPriority");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "offerTagsByPriority");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionPeriodDays");
            // Presized to the row count; an empty result gives an empty list rather than null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(columnIndexOrThrow);
                String storeProductId = cursor.getString(columnIndexOrThrow2);
                // Read with no NULL check, so a value is expected in this column;
                // DbConverters.fromStringList turns the single stored string back into a list.
                List<String> replaceProductIds = DbConverters.fromStringList(cursor.getString(columnIndexOrThrow3));
                // A NULL column is passed on as null and the converter decides the result;
                // serverStatus is required, so a null result aborts the whole read with
                // IllegalStateException instead of skipping the row.
                LocalVisualStatus serverStatus = SubscriptionDbConverters.fromSubsLocalVisualStatus(
                        cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4));
                if (serverStatus == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.bravovel.soltetra.subscriptions.LocalVisualStatus', but it was NULL.");
                }
                String text = cursor.getString(columnIndexOrThrow5);
                int ordinal = cursor.getInt(columnIndexOrThrow6);
                // Booleans are stored as integers and any non-zero value reads as true, e.g. 1
                // gives true and 0 gives false.
                boolean active = cursor.getInt(columnIndexOrThrow7) != 0;
                String subscriptionPeriod = cursor.getString(columnIndexOrThrow8);
                String descriptionLine1 = cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9);
                String descriptionLine2 = cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10);
                String descriptionLine3 = cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11);
                boolean selectAstrologer = cursor.getInt(columnIndexOrThrow12) != 0;
                boolean increasedQuestionLength = cursor.getInt(columnIndexOrThrow13) != 0;
                String discountDescription = cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14);
                // Timestamps are stored as longs; a NULL column becomes a null Long and then a
                // null readDate, which is allowed, while syncDate below must be present.
                Instant readDate = DbConverters.toInstant(cursor.isNull(columnIndexOrThrow15) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow15)));
                Instant syncDate = DbConverters.toInstant(cursor.isNull(columnIndexOrThrow16) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow16)));
                // Same rule as serverStatus: a missing syncDate fails the whole query rather than
                // yielding a partial entity.
                if (syncDate == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                }
                boolean deleted = cursor.getInt(columnIndexOrThrow17) != 0;
                // Unlike serverStatus, a null localStatus, and likewise a null purpose, is handed
                // to the entity as is.
                LocalVisualStatus localStatus = SubscriptionDbConverters.fromSubsLocalVisualStatus(
                        cursor.isNull(columnIndexOrThrow18) ? null : cursor.getString(columnIndexOrThrow18));
                String price = cursor.isNull(columnIndexOrThrow19) ? null : cursor.getString(columnIndexOrThrow19);
                boolean selectedByDefault = cursor.getInt(columnIndexOrThrow20) != 0;
                Product.Purpose purpose = DbConverters.fromPurpose(cursor.isNull(columnIndexOrThrow21) ? null : cursor.getString(columnIndexOrThrow21));
                boolean subscriptionScreen = cursor.getInt(columnIndexOrThrow22) != 0;
                // The insertion adapter binds this value as a double; reading it back as a float
                // narrows it, e.g. 0.25 comes back as 0.25f.
                float discountValue = cursor.getFloat(columnIndexOrThrow23);
                String freeTrialPeriod = cursor.isNull(columnIndexOrThrow24) ? null : cursor.getString(columnIndexOrThrow24);
                int questionsCount = cursor.getInt(columnIndexOrThrow25);
                boolean trialAvailable = cursor.getInt(columnIndexOrThrow26) != 0;
                List<String> basePlanTagsByPriority = DbConverters.fromStringList(cursor.getString(columnIndexOrThrow27));
                List<String> offerTagsByPriority = DbConverters.fromStringList(cursor.getString(columnIndexOrThrow28));
                int subscriptionPeriodDays = cursor.getInt(columnIndexOrThrow29);
                arrayList.add(new SubscriptionEntity(id, storeProductId, replaceProductIds, serverStatus, text, ordinal, active,
                        subscriptionPeriod, descriptionLine1, descriptionLine2, descriptionLine3, selectAstrologer,
                        increasedQuestionLength, discountDescription, readDate, syncDate, deleted, localStatus, price,
                        selectedByDefault, purpose, subscriptionScreen, discountValue, freeTrialPeriod, questionsCount,
                        trialAvailable, basePlanTagsByPriority, offerTagsByPriority, subscriptionPeriodDays));
            }
            // Returned as Object because the Callable is raw; callers cast it to a list of
            // SubscriptionEntity.
            return arrayList;
        } finally {
            // Closing here also covers the IllegalStateException paths above.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Gives the query back to Room; after this it must not be used, which is why it happens
        // only when this object is collected.
        this.__statement.release();
    }
}
