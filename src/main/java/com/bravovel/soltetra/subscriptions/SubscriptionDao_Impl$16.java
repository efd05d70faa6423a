/*
 * Runs the Room query in val$_statement on this$0.__db and turns every result row into a
 * SubscriptionEntity, returning them in cursor order as a list. Columns are resolved by name once,
 * and each row is read and converted through DbConverters and SubscriptionDbConverters the same
 * way as the single-row read in SubscriptionDao_Impl$12. A row with a null serverStatus or
 * syncDate throws, so the caller gets either every row or an exception. The cursor is closed after
 * each call, but the statement is released only in finalize, so call can be repeated.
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

public final class SubscriptionDao_Impl$16 implements Callable {
    /**
     * Owner providing the database that call queries.
     */
    public final SubscriptionDao_Impl this$0;
    /**
     * Prepared query reused on every call. Only finalize releases it.
     */
    public final RoomSQLiteQuery val$_statement;

    public SubscriptionDao_Impl$16(SubscriptionDao_Impl subscriptionDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.this$0 = subscriptionDao_Impl;
        this.val$_statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    @NonNull
    public final Object call() throws Exception {
        // These flag locals are declared up front and set from integer columns inside the loop.
        // Each is reassigned for every row, so no value carries over from the previous row.
        boolean deleted;
        boolean selectedByDefault;
        boolean subscriptionScreen;
        boolean trialAvailable;
        // A new cursor is opened per call and closed in finally on every path, including when a
        // row throws.
        Cursor query = DBUtil.query(this.this$0.__db, this.val$_statement, false, null);
        try {
            // The 29 index lookups happen once, outside the loop, so the name searches are not
            // repeated per row. A column absent from the result fails here, before any row is
            // read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int storeProductIdIndex = CursorUtil.getColumnIndexOrThrow(query, "storeProductId");
            int replaceProductIdsIndex = CursorUtil.getColumnIndexOrThrow(query, "replaceProductIds");
            int serverStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "serverStatus");
            int textIndex = CursorUtil.getColumnIndexOrThrow(query, "text");
            int ordinalIndex = CursorUtil.getColumnIndexOrThrow(query, "ordinal");
            int activeIndex = CursorUtil.getColumnIndexOrThrow(query, "active");
            int subscriptionPeriodIndex = CursorUtil.getColumnIndexOrThrow(query, "subscriptionPeriod");
            int descriptionLine1Index = CursorUtil.getColumnIndexOrThrow(query, "descriptionLine1");
            int descriptionLine2Index = CursorUtil.getColumnIndexOrThrow(query, "descriptionLine2");
            int descriptionLine3Index = CursorUtil.getColumnIndexOrThrow(query, "descriptionLine3");
            int selectAstrologerIndex = CursorUtil.getColumnIndexOrThrow(query, "selectAstrologer");
            int increasedQuestionLengthIndex = CursorUtil.getColumnIndexOrThrow(query, "increasedQuestionLength");
            int discountDescriptionIndex = CursorUtil.getColumnIndexOrThrow(query, "discountDescription");
            int readDateIndex = CursorUtil.getColumnIndexOrThrow(query, "readDate");
            int syncDateIndex = CursorUtil.getColumnIndexOrThrow(query, "syncDate");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(query, "deleted");
            int localStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "localStatus");
            int priceIndex = CursorUtil.getColumnIndexOrThrow(query, "price");
            int selectedByDefaultIndex = CursorUtil.getColumnIndexOrThrow(query, "selectedByDefault");
            int purposeIndex = CursorUtil.getColumnIndexOrThrow(query, "purpose");
            int subscriptionScreenIndex = CursorUtil.getColumnIndexOrThrow(query, "subscriptionScreen");
            int discountValueIndex = CursorUtil.getColumnIndexOrThrow(query, "discountValue");
            int freeTrialPeriodIndex = CursorUtil.getColumnIndexOrThrow(query, "freeTrialPeriod");
            int questionsCountIndex = CursorUtil.getColumnIndexOrThrow(query, "questionsCount");
            int trialAvailableIndex = CursorUtil.getColumnIndexOrThrow(query, "trialAvailable");
            int basePlanTagsByPriorityIndex = CursorUtil.getColumnIndexOrThrow(query, "basePlanTagsByPriority");
            int offerTagsByPriorityIndex = CursorUtil.getColumnIndexOrThrow(query, "offerTagsByPriority");
            int subscriptionPeriodDaysIndex = CursorUtil.getColumnIndexOrThrow(query, "subscriptionPeriodDays");
            // The list is presized to the row count. With zero rows the loop never runs and an
            // empty list is returned.
            ArrayList arrayList = new ArrayList(query.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on the first
            // row and the loop stops after the last one.
            while (query.moveToNext()) {
                int id = query.getInt(idIndex);
                String storeProductId = query.getString(storeProductIdIndex);
                // replaceProductIds is read without a null check and handed straight to
                // DbConverters.fromStringList.
                List<String> replaceProductIds = DbConverters.fromStringList(query.getString(replaceProductIdsIndex));
                // A null serverStatus, whether from SQL NULL or from the converter, aborts the
                // whole read at this row. Rows already added are lost along with the list.
                LocalVisualStatus serverStatus = SubscriptionDbConverters.fromSubsLocalVisualStatus(query.isNull(serverStatusIndex) ? null : query.getString(serverStatusIndex));
                if (serverStatus != null) {
                    String text = query.getString(textIndex);
                    int ordinal = query.getInt(ordinalIndex);
                    boolean active = query.getInt(activeIndex) != 0;
                    String subscriptionPeriod = query.getString(subscriptionPeriodIndex);
                    String descriptionLine1 = query.isNull(descriptionLine1Index) ? null : query.getString(descriptionLine1Index);
                    String descriptionLine2 = query.isNull(descriptionLine2Index) ? null : query.getString(descriptionLine2Index);
                    String descriptionLine3 = query.isNull(descriptionLine3Index) ? null : query.getString(descriptionLine3Index);
                    boolean selectAstrologer = query.getInt(selectAstrologerIndex) != 0;
                    boolean increasedQuestionLength = query.getInt(increasedQuestionLengthIndex) != 0;
                    String discountDescription = query.isNull(discountDescriptionIndex) ? null : query.getString(discountDescriptionIndex);
                    // readDate is optional, and a SQL NULL becomes a null Instant.
                    Instant readDate = DbConverters.toInstant(query.isNull(readDateIndex) ? null : Long.valueOf(query.getLong(readDateIndex)));
                    Instant syncDate = DbConverters.toInstant(query.isNull(syncDateIndex) ? null : Long.valueOf(query.getLong(syncDateIndex)));
                    // syncDate must be present. A null aborts the read the same way a null
                    // serverStatus does.
                    if (syncDate != null) {
                        // A nonzero integer means true: 0 gives false, and 1 or any other value
                        // gives true. The same rule holds for the other flags below.
                        if (query.getInt(deletedIndex) != 0) {
                            deleted = true;
                        } else {
                            deleted = false;
                        }
                        // localStatus may stay null, unlike serverStatus, even though both use the
                        // same converter.
                        LocalVisualStatus localStatus = SubscriptionDbConverters.fromSubsLocalVisualStatus(query.isNull(localStatusIndex) ? null : query.getString(localStatusIndex));
                        String price = query.isNull(priceIndex) ? null : query.getString(priceIndex);
                        if (query.getInt(selectedByDefaultIndex) != 0) {
                            selectedByDefault = true;
                        } else {
                            selectedByDefault = false;
                        }
                        // When the purpose column is SQL NULL, null is passed through to
                        // DbConverters.fromPurpose.
                        Product.Purpose purpose = DbConverters.fromPurpose(query.isNull(purposeIndex) ? null : query.getString(purposeIndex));
                        if (query.getInt(subscriptionScreenIndex) != 0) {
                            subscriptionScreen = true;
                        } else {
                            subscriptionScreen = false;
                        }
                        // discountValue is read as a float without an isNull check.
                        float discountValue = query.getFloat(discountValueIndex);
                        // freeTrialPeriod is checked with isNull. The other trailing columns are
                        // read directly.
                        String freeTrialPeriod = query.isNull(freeTrialPeriodIndex) ? null : query.getString(freeTrialPeriodIndex);
                        int questionsCount = query.getInt(questionsCountIndex);
                        if (query.getInt(trialAvailableIndex) != 0) {
                            trialAvailable = true;
                        } else {
                            trialAvailable = false;
                        }
                        // The tag lists are read like replaceProductIds, with no null check before
                        // conversion.
                        List<String> basePlanTagsByPriority = DbConverters.fromStringList(query.getString(basePlanTagsByPriorityIndex));
                        List<String> offerTagsByPriority = DbConverters.fromStringList(query.getString(offerTagsByPriorityIndex));
                        int subscriptionPeriodDays = query.getInt(subscriptionPeriodDaysIndex);
                        // The argument order must match the SubscriptionEntity constructor. A new
                        // column needs a lookup above, a read in this loop and a slot in this
                        // call.
                        arrayList.add(new SubscriptionEntity(id, storeProductId, replaceProductIds, serverStatus, text, ordinal, active, subscriptionPeriod, descriptionLine1, descriptionLine2, descriptionLine3, selectAstrologer, increasedQuestionLength, discountDescription, readDate, syncDate, deleted, localStatus, price, selectedByDefault, purpose, subscriptionScreen, discountValue, freeTrialPeriod, questionsCount, trialAvailable, basePlanTagsByPriority, offerTagsByPriority, subscriptionPeriodDays));
                    } else {
                        throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                    }
                } else {
                    throw new IllegalStateException("Expected NON-NULL 'com.bravovel.soltetra.subscriptions.LocalVisualStatus', but it was NULL.");
                }
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    /**
     * The statement is released only when this object is finalized, so it stays valid across
     * repeated calls.
     */
    @Override
    public final void finalize() {
        this.val$_statement.release();
    }
}
