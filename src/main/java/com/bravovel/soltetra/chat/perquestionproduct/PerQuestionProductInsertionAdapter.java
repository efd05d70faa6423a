/*
 * Binds a PerQuestionProductEntity onto the seven-column insert used when saving products. Room's
 * EntityInsertionAdapter compiles createQuery's SQL and calls bind for each entity inserted.
 */
package com.bravovel.soltetra.chat.perquestionproduct;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PerQuestionProductInsertionAdapter extends EntityInsertionAdapter<PerQuestionProductEntity> {
    public PerQuestionProductInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull PerQuestionProductEntity value) {
        PerQuestionProductEntity entity = value;
        // Bind positions 1 to 7 follow the column order listed in createQuery. Reordering one side
        // without the other writes values into the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getStoreProductId());
        statement.bindLong(3, entity.getCreditsToGetFreeQuestion());
        statement.bindLong(4, entity.getOrdinal());
        Float visualDiscount = entity.getVisualDiscount();
        // A missing discount or price is bound as NULL, which the DAO's readers map back to null.
        if (visualDiscount == null) {
            statement.bindNull(5);
        } else {
            // The float is widened to double because the statement binds real values only through
            // bindDouble.
            statement.bindDouble(5, visualDiscount.floatValue());
        }
        Float technicalDiscount = entity.getTechnicalDiscount();
        if (technicalDiscount == null) {
            statement.bindNull(6);
        } else {
            statement.bindDouble(6, technicalDiscount.floatValue());
        }
        String price = entity.getPrice();
        if (price == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, price);
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    @NonNull
    public final String createQuery() {
        // OR REPLACE deletes and rewrites a row that conflicts on a unique or primary key instead
        // of failing the insert.
        return "INSERT OR REPLACE INTO `PerQuestionProductEntity` (`id`,`storeProductId`,`creditsToGetFreeQuestion`,`ordinal`,`visualDiscount`,`technicalDiscount`,`price`) VALUES (?,?,?,?,?,?,?)";
    }
}
