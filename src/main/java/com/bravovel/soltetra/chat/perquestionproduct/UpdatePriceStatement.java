/*
 * Holds the reusable update that sets the price on rows matching a storeProductId.
 * SharedSQLiteStatement compiles it once and lends it out through acquire and release.
 */
package com.bravovel.soltetra.chat.perquestionproduct;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdatePriceStatement extends SharedSQLiteStatement {
    public UpdatePriceStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    @NonNull
    public final String createQuery() {
        return "UPDATE PerQuestionProductEntity SET price = ? WHERE storeProductId = ?";
    }
}
