/*
 * Runs a Room query and turns each result row into a SubscriptionEntity, returning the entities as
 * a list in cursor order. The owning SubscriptionDao_Impl supplies the database through
 * this$0.__db, and val$_statement holds the query with its arguments already bound. call looks up
 * every column position once by name and then walks the rows. It converts stored text, integers
 * and epoch values into list, enum, boolean and Instant fields through DbConverters and
 * SubscriptionDbConverters. The cursor is closed and val$_statement is released whenever call
 * exits, normally or by exception, so each instance is good for a single call.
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

@SuppressWarnings("unchecked")
public final class SubscriptionDao_Impl$17 implements Callable {
  /**
   * Owner whose __db field is the database the query runs against.
   */
  public final SubscriptionDao_Impl this$0;

  /**
   * Query with its arguments already bound; this instance holds it from construction until call
   * releases it.
   */
  public final RoomSQLiteQuery val$_statement;

  public SubscriptionDao_Impl$17(final SubscriptionDao_Impl this$0, final RoomSQLiteQuery val$_statement) {
    this.this$0 = this$0;
    this.val$_statement = val$_statement;
  }

  @Override
  @NonNull
  public final Object call() throws Exception {
    // Runs the query with no cancellation signal; the finally block below must close this cursor
    // on every path.
    final Cursor _cursor = DBUtil.query(this$0.__db, val$_statement, false, null);
    try {
      // Each column position is looked up once by name before the loop, so the SELECT may list
      // columns in any order. A result missing any of these 29 columns throws here, before any row
      // is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStoreProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeProductId");
      final int _cursorIndexOfReplaceProductIds = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceProductIds");
      final int _cursorIndexOfServerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "serverStatus");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinal");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfSubscriptionPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionPeriod");
      final int _cursorIndexOfDescriptionLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionLine1");
      final int _cursorIndexOfDescriptionLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionLine2");
      final int _cursorIndexOfDescriptionLine3 = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionLine3");
      final int _cursorIndexOfSelectAstrologer = CursorUtil.getColumnIndexOrThrow(_cursor, "selectAstrologer");
      final int _cursorIndexOfIncreasedQuestionLength = CursorUtil.getColumnIndexOrThrow(_cursor, "increasedQuestionLength");
      final int _cursorIndexOfDiscountDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "discountDescription");
      final int _cursorIndexOfReadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "readDate");
      final int _cursorIndexOfSyncDate = CursorUtil.getColumnIndexOrThrow(_cursor, "syncDate");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localStatus");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfSelectedByDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedByDefault");
      final int _cursorIndexOfPurpose = CursorUtil.getColumnIndexOrThrow(_cursor, "purpose");
      final int _cursorIndexOfSubscriptionScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionScreen");
      final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discountValue");
      final int _cursorIndexOfFreeTrialPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "freeTrialPeriod");
      final int _cursorIndexOfQuestionsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "questionsCount");
      final int _cursorIndexOfTrialAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "trialAvailable");
      final int _cursorIndexOfBasePlanTagsByPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "basePlanTagsByPriority");
      final int _cursorIndexOfOfferTagsByPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "offerTagsByPriority");
      final int _cursorIndexOfSubscriptionPeriodDays = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionPeriodDays");
      // Sized to the row count up front; an empty result gives an empty list, never null.
      final List<SubscriptionEntity> _result = new ArrayList<SubscriptionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SubscriptionEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpStoreProductId;
        _tmpStoreProductId = _cursor.getString(_cursorIndexOfStoreProductId);
        final List<String> _tmpReplaceProductIds;
        final String _tmp;
        // Read without a null check and handed to DbConverters.fromStringList, whose result
        // becomes the entity's list; both tag lists below follow the same path.
        _tmp = _cursor.getString(_cursorIndexOfReplaceProductIds);
        _tmpReplaceProductIds = DbConverters.fromStringList(_tmp);
        final LocalVisualStatus _tmpServerStatus;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfServerStatus)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfServerStatus);
        }
        _tmpServerStatus = SubscriptionDbConverters.fromSubsLocalVisualStatus(_tmp_1);
        // serverStatus is required: if the converter yields null for any row, the whole read fails
        // with IllegalStateException and no list is returned.
        if (_tmpServerStatus == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.bravovel.soltetra.subscriptions.LocalVisualStatus', but it was NULL.");
        }
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        final int _tmpOrdinal;
        _tmpOrdinal = _cursor.getInt(_cursorIndexOfOrdinal);
        final boolean _tmpActive;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
        // Booleans are stored as integers and any nonzero value reads as true, so 1 or 2 gives
        // true and 0 gives false. The same rule applies to selectAstrologer,
        // increasedQuestionLength, deleted, selectedByDefault, subscriptionScreen and
        // trialAvailable.
        _tmpActive = _tmp_2 != 0;
        final String _tmpSubscriptionPeriod;
        _tmpSubscriptionPeriod = _cursor.getString(_cursorIndexOfSubscriptionPeriod);
        final String _tmpDescriptionLine1;
        // The three description lines are optional, and a NULL cell stays null in the entity.
        if (_cursor.isNull(_cursorIndexOfDescriptionLine1)) {
          _tmpDescriptionLine1 = null;
        } else {
          _tmpDescriptionLine1 = _cursor.getString(_cursorIndexOfDescriptionLine1);
        }
        final String _tmpDescriptionLine2;
        if (_cursor.isNull(_cursorIndexOfDescriptionLine2)) {
          _tmpDescriptionLine2 = null;
        } else {
          _tmpDescriptionLine2 = _cursor.getString(_cursorIndexOfDescriptionLine2);
        }
        final String _tmpDescriptionLine3;
        if (_cursor.isNull(_cursorIndexOfDescriptionLine3)) {
          _tmpDescriptionLine3 = null;
        } else {
          _tmpDescriptionLine3 = _cursor.getString(_cursorIndexOfDescriptionLine3);
        }
        final boolean _tmpSelectAstrologer;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSelectAstrologer);
        _tmpSelectAstrologer = _tmp_3 != 0;
        final boolean _tmpIncreasedQuestionLength;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIncreasedQuestionLength);
        _tmpIncreasedQuestionLength = _tmp_4 != 0;
        final String _tmpDiscountDescription;
        // Optional text columns such as this one, price and freeTrialPeriod keep a NULL cell as
        // null.
        if (_cursor.isNull(_cursorIndexOfDiscountDescription)) {
          _tmpDiscountDescription = null;
        } else {
          _tmpDiscountDescription = _cursor.getString(_cursorIndexOfDiscountDescription);
        }
        final Instant _tmpReadDate;
        final Long _tmp_5;
        // readDate is optional: a NULL cell gives a null Long, and whatever DbConverters.toInstant
        // returns for it is stored without a check.
        if (_cursor.isNull(_cursorIndexOfReadDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfReadDate);
        }
        _tmpReadDate = DbConverters.toInstant(_tmp_5);
        final Instant _tmpSyncDate;
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfSyncDate)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfSyncDate);
        }
        final Instant _tmp_7 = DbConverters.toInstant(_tmp_6);
        // Unlike readDate, syncDate is required: a null converted Instant stops the read with
        // IllegalStateException.
        if (_tmp_7 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
        } else {
          _tmpSyncDate = _tmp_7;
        }
        final boolean _tmpDeleted;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_8 != 0;
        final LocalVisualStatus _tmpLocalStatus;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfLocalStatus)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfLocalStatus);
        }
        // localStatus uses the same converter as serverStatus but has no null check, so the
        // converter's result goes into the entity as returned.
        _tmpLocalStatus = SubscriptionDbConverters.fromSubsLocalVisualStatus(_tmp_9);
        final String _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        }
        final boolean _tmpSelectedByDefault;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfSelectedByDefault);
        _tmpSelectedByDefault = _tmp_10 != 0;
        final Product.Purpose _tmpPurpose;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfPurpose)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfPurpose);
        }
        // The purpose text, possibly null, goes to DbConverters.fromPurpose, and its result is
        // kept unchecked.
        _tmpPurpose = DbConverters.fromPurpose(_tmp_11);
        final boolean _tmpSubscriptionScreen;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfSubscriptionScreen);
        _tmpSubscriptionScreen = _tmp_12 != 0;
        final float _tmpDiscountValue;
        // Read as a float without a null check.
        _tmpDiscountValue = _cursor.getFloat(_cursorIndexOfDiscountValue);
        final String _tmpFreeTrialPeriod;
        if (_cursor.isNull(_cursorIndexOfFreeTrialPeriod)) {
          _tmpFreeTrialPeriod = null;
        } else {
          _tmpFreeTrialPeriod = _cursor.getString(_cursorIndexOfFreeTrialPeriod);
        }
        final int _tmpQuestionsCount;
        _tmpQuestionsCount = _cursor.getInt(_cursorIndexOfQuestionsCount);
        final boolean _tmpTrialAvailable;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfTrialAvailable);
        _tmpTrialAvailable = _tmp_13 != 0;
        final List<String> _tmpBasePlanTagsByPriority;
        final String _tmp_14;
        _tmp_14 = _cursor.getString(_cursorIndexOfBasePlanTagsByPriority);
        _tmpBasePlanTagsByPriority = DbConverters.fromStringList(_tmp_14);
        final List<String> _tmpOfferTagsByPriority;
        final String _tmp_15;
        _tmp_15 = _cursor.getString(_cursorIndexOfOfferTagsByPriority);
        _tmpOfferTagsByPriority = DbConverters.fromStringList(_tmp_15);
        final int _tmpSubscriptionPeriodDays;
        _tmpSubscriptionPeriodDays = _cursor.getInt(_cursorIndexOfSubscriptionPeriodDays);
        // The arguments are positional and must follow the SubscriptionEntity constructor's order
        // exactly, one value for each of the 29 columns looked up above.
        _item = new SubscriptionEntity(_tmpId,_tmpStoreProductId,_tmpReplaceProductIds,_tmpServerStatus,_tmpText,_tmpOrdinal,_tmpActive,_tmpSubscriptionPeriod,_tmpDescriptionLine1,_tmpDescriptionLine2,_tmpDescriptionLine3,_tmpSelectAstrologer,_tmpIncreasedQuestionLength,_tmpDiscountDescription,_tmpReadDate,_tmpSyncDate,_tmpDeleted,_tmpLocalStatus,_tmpPrice,_tmpSelectedByDefault,_tmpPurpose,_tmpSubscriptionScreen,_tmpDiscountValue,_tmpFreeTrialPeriod,_tmpQuestionsCount,_tmpTrialAvailable,_tmpBasePlanTagsByPriority,_tmpOfferTagsByPriority,_tmpSubscriptionPeriodDays);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on any exception, including the IllegalStateExceptions above, so the
      // cursor never outlives this call.
      _cursor.close();
      // Hands val$_statement back after the cursor is closed, so this instance cannot run its
      // query again.
      val$_statement.release();
    }
  }
}
