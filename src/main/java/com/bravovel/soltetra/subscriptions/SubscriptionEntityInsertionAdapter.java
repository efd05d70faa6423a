/*
 * Writes SubscriptionEntity objects into the SubscriptionEntity table through Room's
 * EntityInsertionAdapter. createQuery supplies a single INSERT OR REPLACE with 29 positional
 * parameters, and bind fills them from one entity in the same column order the reader uses.
 * Nullable values bind as SQL NULL. Booleans become 1 or 0, enums their name() strings, lists a
 * single string via DbConverters.toStringList, and Instants a Long via DbConverters.fromInstant.
 */
package com.bravovel.soltetra.subscriptions;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravovel.soltetra.room.DbConverters;
import com.bravovel.soltetra.server.Product;

/* compiled from: SubscriptionDao_Impl.java */
public final class SubscriptionEntityInsertionAdapter extends EntityInsertionAdapter {
    public SubscriptionEntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        // OR REPLACE makes a row that clashes with an existing row on a key constraint replace it
        // instead of failing. Parameter positions 1 to 29 follow this column list exactly, so a
        // change to the column order here needs the same change in bind.
        return "INSERT OR REPLACE INTO `SubscriptionEntity` (`id`,`storeProductId`,`replaceProductIds`,`serverStatus`,`text`,`ordinal`,`active`,`subscriptionPeriod`,`descriptionLine1`,`descriptionLine2`,`descriptionLine3`,`selectAstrologer`,`increasedQuestionLength`,`discountDescription`,`readDate`,`syncDate`,`deleted`,`localStatus`,`price`,`selectedByDefault`,`purpose`,`subscriptionScreen`,`discountValue`,`freeTrialPeriod`,`questionsCount`,`trialAvailable`,`basePlanTagsByPriority`,`offerTagsByPriority`,`subscriptionPeriodDays`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull Object value) {
        // The adapter is raw-typed, so a value that is not a SubscriptionEntity fails here with
        // ClassCastException.
        SubscriptionEntity entity = (SubscriptionEntity) value;
        statement.bindLong(1, (long) entity.getId());
        statement.bindString(2, entity.getStoreProductId());
        // Bound with no null branch, like the tag lists at parameters 27 and 28, so the converter
        // is expected to return a string here.
        statement.bindString(3, DbConverters.toStringList(entity.getReplaceProductIds()));
        LocalVisualStatus localVisualStatus = entity.getServerStatus();
        // The enum is stored by its name(); a null status binds NULL, and reading such a row back
        // through GetSubscriptionsCallable throws.
        String name = localVisualStatus != null ? localVisualStatus.name() : null;
        if (name == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, name);
        }
        statement.bindString(5, entity.getText());
        statement.bindLong(6, (long) entity.getOrdinal());
        // Booleans become 1L or 0L, which the reader turns back into true or false with its
        // non-zero test.
        statement.bindLong(7, entity.getActive() ? 1L : 0L);
        statement.bindString(8, entity.getSubscriptionPeriod());
        String str2 = entity.getDescriptionLine1();
        if (str2 == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, str2);
        }

        String str3 = entity.getDescriptionLine2();
        if (str3 == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, str3);
        }

        String str4 = entity.getDescriptionLine3();
        if (str4 == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, str4);
        }

        statement.bindLong(12, entity.getSelectAstrologer() ? 1L : 0L);
        statement.bindLong(13, entity.getIncreasedQuestionLength() ? 1L : 0L);

        String str5 = entity.getDiscountDescription();
        if (str5 == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, str5);
        }

        // A null result from fromInstant is stored as NULL, which the reader accepts for readDate.
        Long fromInstant = DbConverters.fromInstant(entity.getReadDate());
        if (fromInstant == null) {
            statement.bindNull(15);
        } else {
            statement.bindLong(15, fromInstant);
        }
        // A NULL syncDate can be written here, but reading that row back makes the whole
        // subscription query throw.
        Long fromInstant2 = DbConverters.fromInstant(entity.getSyncDate());
        if (fromInstant2 == null) {
            statement.bindNull(16);
        } else {
            statement.bindLong(16, fromInstant2);
        }

        statement.bindLong(17, entity.getDeleted() ? 1L : 0L);
        LocalVisualStatus localVisualStatus2 = entity.getLocalStatus();
        String name2 = localVisualStatus2 != null ? localVisualStatus2.name() : null;
        if (name2 == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, name2);
        }

        String str6 = entity.getPrice();
        if (str6 == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, str6);
        }

        statement.bindLong(20, entity.getSelectedByDefault() ? 1L : 0L);
        Product.Purpose purpose = entity.getPurpose();
        String name3 = purpose != null ? purpose.name() : null;
        if (name3 == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, name3);
        }

        statement.bindLong(22, entity.getSubscriptionScreen() ? 1L : 0L);

        // The float widens to a double when bound, and the reader narrows it back with getFloat.
        statement.bindDouble(23, entity.getDiscountValue());

        String str7 = entity.getFreeTrialPeriod();
        if (str7 == null) {
            statement.bindNull(24);
        } else {
            statement.bindString(24, str7);
        }

        statement.bindLong(25, (long) entity.getQuestionsCount());
        statement.bindLong(26, entity.getTrialAvailable() ? 1L : 0L);
        statement.bindString(27, DbConverters.toStringList(entity.getBasePlanTagsByPriority()));
        statement.bindString(28, DbConverters.toStringList(entity.getOfferTagsByPriority()));
        // This is the last parameter, so the number of bound positions matches the 29 placeholders
        // in createQuery.
        statement.bindLong(29, (long) entity.getSubscriptionPeriodDays());
    }
}
