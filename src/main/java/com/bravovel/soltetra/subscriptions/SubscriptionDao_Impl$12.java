/*
 * Runs the Room query held in val$_statement against the database of this$0 and turns the first
 * result row into one SubscriptionEntity, or returns null when no row comes back. Column positions
 * are looked up by name first. Each column is then read and converted through DbConverters or
 * SubscriptionDbConverters. The statement is released in the finally block together with the
 * cursor, so each instance serves a single call.
 */
package com.bravovel.soltetra.subscriptions;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.bravovel.soltetra.room.DbConverters;
import com.bravovel.soltetra.server.Product;

import java.time.Instant;
import java.util.List;
import java.util.concurrent.Callable;

public final class SubscriptionDao_Impl$12 implements Callable {
    /**
     * Owner whose __db database the query runs against. It is read once per call.
     */
    public final SubscriptionDao_Impl this$0;
    /**
     * The prepared query that call executes. Once call returns or throws, release has already been
     * called on it.
     */
    public final RoomSQLiteQuery val$_statement;

    public SubscriptionDao_Impl$12(SubscriptionDao_Impl subscriptionDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.this$0 = subscriptionDao_Impl;
        this.val$_statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        SubscriptionEntity subscriptionEntity;
        // Opens a cursor for val$_statement on this$0.__db. The cursor must be closed in the
        // finally block on every path, including the two throws below.
        Cursor cursor = DBUtil.query(this.this$0.__db, this.val$_statement, false, null);
        try {
            // All 29 column indexes are resolved by name before any row is read. A result missing
            // any of these columns therefore fails here, not partway through a row. The names must
            // match the columns the query selects.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int storeProductIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeProductId");
            int replaceProductIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "replaceProductIds");
            int serverStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverStatus");
            int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            int ordinalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ordinal");
            int activeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "active");
            int subscriptionPeriodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionPeriod");
            int descriptionLine1Index = CursorUtil.getColumnIndexOrThrow(cursor, "descriptionLine1");
            int descriptionLine2Index = CursorUtil.getColumnIndexOrThrow(cursor, "descriptionLine2");
            int descriptionLine3Index = CursorUtil.getColumnIndexOrThrow(cursor, "descriptionLine3");
            int selectAstrologerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectAstrologer");
            int increasedQuestionLengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "increasedQuestionLength");
            int discountDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discountDescription");
            int readDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readDate");
            int syncDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncDate");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int localStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localStatus");
            int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            int selectedByDefaultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedByDefault");
            int purposeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purpose");
            int subscriptionScreenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionScreen");
            int discountValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discountValue");
            int freeTrialPeriodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freeTrialPeriod");
            int questionsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "questionsCount");
            int trialAvailableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trialAvailable");
            int basePlanTagsByPriorityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "basePlanTagsByPriority");
            int offerTagsByPriorityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "offerTagsByPriority");
            int subscriptionPeriodDaysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionPeriodDays");
            // Only the first row is used and any further rows are ignored. With no row the method
            // returns null instead of throwing.
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(idIndex);
                String storeProductId = cursor.getString(storeProductIdIndex);
                // replaceProductIds is read with getString without a null check, so turning the
                // stored text into a list is left entirely to DbConverters.fromStringList.
                List<String> replaceProductIds = DbConverters.fromStringList(cursor.getString(replaceProductIdsIndex));
                // serverStatus is required. A SQL NULL, or any text the converter maps to null,
                // ends in the IllegalStateException below instead of an entity.
                LocalVisualStatus serverStatus = SubscriptionDbConverters.fromSubsLocalVisualStatus(cursor.isNull(serverStatusIndex) ? null : cursor.getString(serverStatusIndex));
                if (serverStatus != null) {
                    String text = cursor.getString(textIndex);
                    int ordinal = cursor.getInt(ordinalIndex);
                    // Boolean columns are stored as integers and any nonzero value reads as true.
                    // For example, 1 or 2 gives true and 0 gives false.
                    boolean active = cursor.getInt(activeIndex) != 0;
                    String subscriptionPeriod = cursor.getString(subscriptionPeriodIndex);
                    // Nullable text columns are checked with isNull first, so a missing value
                    // stays null rather than going through getString.
                    String descriptionLine1 = cursor.isNull(descriptionLine1Index) ? null : cursor.getString(descriptionLine1Index);
                    String descriptionLine2 = cursor.isNull(descriptionLine2Index) ? null : cursor.getString(descriptionLine2Index);
                    String descriptionLine3 = cursor.isNull(descriptionLine3Index) ? null : cursor.getString(descriptionLine3Index);
                    boolean selectAstrologer = cursor.getInt(selectAstrologerIndex) != 0;
                    boolean increasedQuestionLength = cursor.getInt(increasedQuestionLengthIndex) != 0;
                    String discountDescription = cursor.isNull(discountDescriptionIndex) ? null : cursor.getString(discountDescriptionIndex);
                    // readDate is optional. The stored long is wrapped and passed to
                    // DbConverters.toInstant only when present; otherwise null is passed in.
                    Instant readDate = DbConverters.toInstant(cursor.isNull(readDateIndex) ? null : Long.valueOf(cursor.getLong(readDateIndex)));
                    Instant syncDate = DbConverters.toInstant(cursor.isNull(syncDateIndex) ? null : Long.valueOf(cursor.getLong(syncDateIndex)));
                    // syncDate is required. Unlike readDate, a null here stops the read with the
                    // IllegalStateException below.
                    if (syncDate != null) {
                        boolean deleted = cursor.getInt(deletedIndex) != 0;
                        // localStatus uses the same converter as serverStatus but, unlike it, is
                        // allowed to stay null.
                        LocalVisualStatus localStatus = SubscriptionDbConverters.fromSubsLocalVisualStatus(cursor.isNull(localStatusIndex) ? null : cursor.getString(localStatusIndex));
                        String price = cursor.isNull(priceIndex) ? null : cursor.getString(priceIndex);
                        boolean selectedByDefault = cursor.getInt(selectedByDefaultIndex) != 0;
                        Product.Purpose purpose = DbConverters.fromPurpose(cursor.isNull(purposeIndex) ? null : cursor.getString(purposeIndex));
                        boolean subscriptionScreen = cursor.getInt(subscriptionScreenIndex) != 0;
                        // The arguments follow the entity constructor's parameter order exactly.
                        // Adding or moving a column means changing both the index lookups above
                        // and this call.
                        subscriptionEntity = new SubscriptionEntity(id, storeProductId, replaceProductIds, serverStatus, text, ordinal, active, subscriptionPeriod, descriptionLine1, descriptionLine2, descriptionLine3, selectAstrologer, increasedQuestionLength, discountDescription, readDate, syncDate, deleted, localStatus, price, selectedByDefault, purpose, subscriptionScreen, cursor.getFloat(discountValueIndex), cursor.isNull(freeTrialPeriodIndex) ? null : cursor.getString(freeTrialPeriodIndex), cursor.getInt(questionsCountIndex), cursor.getInt(trialAvailableIndex) != 0, DbConverters.fromStringList(cursor.getString(basePlanTagsByPriorityIndex)), DbConverters.fromStringList(cursor.getString(offerTagsByPriorityIndex)), cursor.getInt(subscriptionPeriodDaysIndex));
                    } else {
                        throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                    }
                } else {
                    throw new IllegalStateException("Expected NON-NULL 'com.bravovel.soltetra.subscriptions.LocalVisualStatus', but it was NULL.");
                }
            } else {
                // No matching row gives a null result, which callers must handle.
                subscriptionEntity = null;
            }
            return subscriptionEntity;
        } finally {
            // Closing the cursor and releasing the statement both run whether the method returns
            // or throws, so the statement cannot be reused after one call.
            cursor.close();
            this.val$_statement.release();
        }
    }
}
