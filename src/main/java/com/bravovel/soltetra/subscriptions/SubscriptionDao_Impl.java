/*
 * Implements the subscription DAO on a Room database, so that callers can read, observe and change
 * SubscriptionEntity rows from coroutines. One-shot reads and single writes go through
 * CoroutinesRoom.execute, which suspends the caller while the work runs on Room's executors; its
 * boolean argument says whether that work runs inside a transaction. Observing methods return
 * Flows from CoroutinesRoom.createFlow that are tied to the SubscriptionEntity table and run their
 * query again when Room sees that table change. The last three methods wrap the parent class's own
 * logic in one transaction with withTransaction. All statements and helper objects share the
 * single database handle held in __db.
 */
package com.bravovel.soltetra.subscriptions;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.bravovel.soltetra.room.DbConverters;
import com.bravovel.soltetra.room.SoltetraDatabase;
import com.bravovel.soltetra.server.Product;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Query and single-write methods get their SQL bodies here, while save,
 * updateLocalPurchaseStatuses and updatePrices delegate to the parent's implementations and only
 * add a transaction around them.
 */
public final class SubscriptionDao_Impl extends SubscriptionDao {
  /**
   * Database handle used by every method below, both for CoroutinesRoom.execute or createFlow and
   * for the transactions; the helpers built in the constructor are given the same instance, so all
   * of them work on one database.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor and kept for the DAO's lifetime; each callable class constructed
   * in this DAO receives this instance as its first argument, which gives it access to this field.
   */
  public final SubscriptionEntityInsertionAdapter __insertionAdapterOfSubscriptionEntity;

  /**
   * These statement holders are created up front with the same database and are final, so every
   * call on this DAO works with the same objects rather than creating new ones per call.
   */
  public final SubscriptionDao_Impl$2 __preparedStmtOfMarkRead;

  public final SubscriptionDao_Impl$3 __preparedStmtOfUpdateLocalStatus;

  public final SubscriptionDao_Impl$5 __preparedStmtOfUpdatePrice;

  /**
   * Builds every helper in the order shown, each bound to the passed database; the parameter type
   * requires a SoltetraDatabase, while the field stores it as a plain RoomDatabase.
   */
  public SubscriptionDao_Impl(@NonNull final SoltetraDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubscriptionEntity = new SubscriptionEntityInsertionAdapter(__db);
    this.__preparedStmtOfMarkRead = new SubscriptionDao_Impl$2(__db);
    this.__preparedStmtOfUpdateLocalStatus = new SubscriptionDao_Impl$3(__db);
    new SubscriptionDao_Impl$4(__db);
    this.__preparedStmtOfUpdatePrice = new SubscriptionDao_Impl$5(__db);
  }

  @Override
  public Object insert(final List<SubscriptionEntity> subscriptions,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the callable inside a transaction, so a failure partway through a list
    // rolls back the rows already written in this call.
    return CoroutinesRoom.execute(__db, true, new SubscriptionDao_Impl$6(this, subscriptions), $completion);
  }

  @Override
  public Object findAll(final Continuation<? super List<SubscriptionEntity>> $completion) {
    // Ordered by ordinal so callers get a stable display order; there is no filter on deleted, so
    // rows with deleted set are returned too.
    final String _sql = "SELECT * FROM SubscriptionEntity ORDER BY ordinal ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // CoroutinesRoom.execute links this signal to the caller's coroutine, so cancelling the
    // coroutine can abort the query while it is still running.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // False because a single SELECT is run without a transaction; the acquired statement is handed
    // to the callable together with this DAO.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new SubscriptionDao_Impl$17(this, _statement), $completion);
  }

  @Override
  public Object markRead(final int id, final Instant readDate,
      final Continuation<? super Unit> $completion) {
    // Written in a transaction like the other writes; the callable receives readDate before id,
    // the reverse of this method's parameter order, so keep both sides in step if either changes.
    return CoroutinesRoom.execute(__db, true, new SubscriptionDao_Impl$7(this, readDate, id), $completion);
  }

  @Override
  public Object findAllStoreProductIds(final Continuation<? super List<String>> $completion) {
    // DISTINCT collapses rows that share a storeProductId, so two entities with the same store id
    // give one list entry; there is no ORDER BY, and deleted rows are included.
    final String _sql = "SELECT DISTINCT storeProductId FROM SubscriptionEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new SubscriptionDao_Impl$15(this, _statement), $completion);
  }

  @Override
  public Object updateLocalStatus(final String storeProductId, final LocalVisualStatus status,
      final Continuation<? super Unit> $completion) {
    // Runs in a transaction; the callable gets status before storeProductId, so keep that order if
    // either side changes.
    return CoroutinesRoom.execute(__db, true, new SubscriptionDao_Impl$8(this, status, storeProductId), $completion);
  }

  @Override
  public Object updatePrice(final String storeId, final String price,
      final Continuation<? super Unit> $completion) {
    // Same pattern as updateLocalStatus, with price passed before storeId; updatePrices below is
    // the map-based form that runs its parent body in one transaction.
    return CoroutinesRoom.execute(__db, true, new UpdatePriceCallable(this, price, storeId), $completion);
  }

  @Override
  public Object getByIdAsync(final int id,
      final Continuation<? super SubscriptionEntity> $completion) {
    final String _sql = "SELECT * FROM SubscriptionEntity WHERE id = ?";
    // The 1 is the number of placeholders, so the pooled statement has room for exactly one bound
    // argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite bind positions start at 1, not 0; the int id is widened to long for bindLong, so any
    // int value, negative ones included, binds without loss.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new SubscriptionDao_Impl$12(this, _statement), $completion);
  }

  @Override
  public Flow<List<SubscriptionEntity>> observeSubscriptionsOffer() {
    // Same rows as getPrimarySubscriptions, but the purpose is bound as a parameter instead of
    // written into the SQL, and results are ordered by ordinal.
    final String _sql = "SELECT * FROM SubscriptionEntity WHERE deleted = 0 AND purpose = ? ORDER BY ordinal ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, "PRIMARY_OFFER");
    // The table list tells Room which table to watch: any committed change to SubscriptionEntity
    // makes the Flow run this query again; the cast to Flow only adapts the type returned by
    // createFlow.
    return (Flow) CoroutinesRoom.createFlow(__db, false, new String[] {"SubscriptionEntity"}, new GetSubscriptionsCallable(this, _statement));
  }

  @Override
  public Flow<Integer> observeUnreadCount() {
    // Counts visible rows shown on the subscription screen whose readDate is still NULL; for
    // example, three such rows of which one has a readDate give 2.
    final String _sql = "SELECT COUNT(*) FROM SubscriptionEntity WHERE deleted = 0 AND readDate IS NULL AND subscriptionScreen = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return (Flow) CoroutinesRoom.createFlow(__db, false, new String[] {"SubscriptionEntity"}, new SubscriptionDao_Impl$13(this, _statement));
  }

  @Override
  public Flow<Boolean> observeHasActual() {
    // In SQLite the comparison yields 1 or 0, so two matching rows give COUNT(*) = 2 and 2>0 = 1,
    // while zero rows give 0; the callable turns that integer into the Boolean the Flow carries.
    final String _sql = "SELECT COUNT(*)>0 FROM SubscriptionEntity WHERE deleted = 0 AND subscriptionScreen = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return (Flow) CoroutinesRoom.createFlow(__db, false, new String[] {"SubscriptionEntity"}, new SubscriptionDao_Impl$14(this, _statement));
  }

  @Override
  public Object getPrimarySubscriptions(
      final Continuation<? super List<SubscriptionEntity>> $completion) {
    // The purpose is a literal in the SQL, so only rows whose stored purpose text is exactly
    // PRIMARY_OFFER match; with no ORDER BY, the row order is left to SQLite.
    final String _sql = "SELECT * FROM SubscriptionEntity WHERE deleted = 0 AND purpose = 'PRIMARY_OFFER'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Read-only, so the flag is false; the callable below runs on Room's executor, and its result
    // resumes the suspended caller.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SubscriptionEntity>>() {
      @Override
      @NonNull
      public List<SubscriptionEntity> call() throws Exception {
        // The false argument asks DBUtil not to copy the cursor, so rows are read from the live
        // cursor, which must be closed in the finally block below.
        final Cursor _cursor = DBUtil.query( __db,_statement,false, null);
        final List<SubscriptionEntity> _result;
        try {
          // Column positions are looked up by name once, before the loop, so each row reads by
          // index; getColumnIndexOrThrow throws if a column is absent, so a schema mismatch fails
          // before any entity is built.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow( _cursor,"id");
          final int _cursorIndexOfStoreProductId = CursorUtil.getColumnIndexOrThrow( _cursor,"storeProductId");
          final int _cursorIndexOfReplaceProductIds = CursorUtil.getColumnIndexOrThrow( _cursor,"replaceProductIds");
          final int _cursorIndexOfServerStatus = CursorUtil.getColumnIndexOrThrow( _cursor,"serverStatus");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow( _cursor,"text");
          final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow( _cursor,"ordinal");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow( _cursor,"active");
          final int _cursorIndexOfSubscriptionPeriod = CursorUtil.getColumnIndexOrThrow( _cursor,"subscriptionPeriod");
          final int _cursorIndexOfDescriptionLine1 = CursorUtil.getColumnIndexOrThrow( _cursor,"descriptionLine1");
          final int _cursorIndexOfDescriptionLine2 = CursorUtil.getColumnIndexOrThrow( _cursor,"descriptionLine2");
          final int _cursorIndexOfDescriptionLine3 = CursorUtil.getColumnIndexOrThrow( _cursor,"descriptionLine3");
          final int _cursorIndexOfSelectAstrologer = CursorUtil.getColumnIndexOrThrow( _cursor,"selectAstrologer");
          final int _cursorIndexOfIncreasedQuestionLength = CursorUtil.getColumnIndexOrThrow( _cursor,"increasedQuestionLength");
          final int _cursorIndexOfDiscountDescription = CursorUtil.getColumnIndexOrThrow( _cursor,"discountDescription");
          final int _cursorIndexOfReadDate = CursorUtil.getColumnIndexOrThrow( _cursor,"readDate");
          final int _cursorIndexOfSyncDate = CursorUtil.getColumnIndexOrThrow( _cursor,"syncDate");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow( _cursor,"deleted");
          final int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow( _cursor,"localStatus");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow( _cursor,"price");
          final int _cursorIndexOfSelectedByDefault = CursorUtil.getColumnIndexOrThrow( _cursor,"selectedByDefault");
          final int _cursorIndexOfPurpose = CursorUtil.getColumnIndexOrThrow( _cursor,"purpose");
          final int _cursorIndexOfSubscriptionScreen = CursorUtil.getColumnIndexOrThrow( _cursor,"subscriptionScreen");
          final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow( _cursor,"discountValue");
          final int _cursorIndexOfFreeTrialPeriod = CursorUtil.getColumnIndexOrThrow( _cursor,"freeTrialPeriod");
          final int _cursorIndexOfQuestionsCount = CursorUtil.getColumnIndexOrThrow( _cursor,"questionsCount");
          final int _cursorIndexOfTrialAvailable = CursorUtil.getColumnIndexOrThrow( _cursor,"trialAvailable");
          final int _cursorIndexOfBasePlanTagsByPriority = CursorUtil.getColumnIndexOrThrow( _cursor,"basePlanTagsByPriority");
          final int _cursorIndexOfOfferTagsByPriority = CursorUtil.getColumnIndexOrThrow( _cursor,"offerTagsByPriority");
          final int _cursorIndexOfSubscriptionPeriodDays = CursorUtil.getColumnIndexOrThrow( _cursor,"subscriptionPeriodDays");
          // getCount sizes the list up front; an empty result gives an empty list, never null.
          _result = new ArrayList<SubscriptionEntity>(_cursor.getCount());
          // The cursor starts before the first row, so each pass reads one row, and the loop ends
          // when moveToNext returns false.
          while (_cursor.moveToNext()) {
            final SubscriptionEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpStoreProductId;
            _tmpStoreProductId = _cursor.getString(_cursorIndexOfStoreProductId);
            final List<String> _tmpReplaceProductIds;
            final String _tmp;
            // Read without a null check and handed straight to DbConverters.fromStringList, so
            // what a NULL column becomes is up to that converter.
            _tmp = _cursor.getString(_cursorIndexOfReplaceProductIds);
            _tmpReplaceProductIds = DbConverters.fromStringList(_tmp);
            final LocalVisualStatus _tmpServerStatus;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfServerStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfServerStatus);
            }
            // A NULL column reaches the converter as null; whenever the converter yields null, the
            // read throws IllegalStateException, which leaves the loop, runs the finally block and
            // fails the whole call instead of skipping the row.
            _tmpServerStatus = SubscriptionDbConverters.fromSubsLocalVisualStatus(_tmp_1);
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
            // Booleans are stored as integers; any non-zero value counts as true, so 1 and 2 both
            // read as true and only 0 reads as false.
            _tmpActive = _tmp_2 != 0;
            final String _tmpSubscriptionPeriod;
            _tmpSubscriptionPeriod = _cursor.getString(_cursorIndexOfSubscriptionPeriod);
            final String _tmpDescriptionLine1;
            // The three description lines, discountDescription, price and freeTrialPeriod may each
            // be NULL and are passed to the entity as null in that case.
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
            if (_cursor.isNull(_cursorIndexOfDiscountDescription)) {
              _tmpDiscountDescription = null;
            } else {
              _tmpDiscountDescription = _cursor.getString(_cursorIndexOfDiscountDescription);
            }
            final Instant _tmpReadDate;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfReadDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfReadDate);
            }
            // readDate is optional: a NULL column becomes a null Long before conversion, and the
            // result is kept without a check, which matches the readDate IS NULL condition of
            // observeUnreadCount.
            _tmpReadDate = DbConverters.toInstant(_tmp_5);
            final Instant _tmpSyncDate;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfSyncDate)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfSyncDate);
            }
            // syncDate goes through the same conversion but is required: a null result throws, so
            // one row without a sync date makes the whole read fail rather than skipping that row.
            _tmpSyncDate = DbConverters.toInstant(_tmp_6);
            if (_tmpSyncDate == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            }
            final boolean _tmpDeleted;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_7 != 0;
            final LocalVisualStatus _tmpLocalStatus;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLocalStatus)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfLocalStatus);
            }
            // Unlike serverStatus, localStatus goes through the same converter but is not checked,
            // so the entity may receive a null local status.
            _tmpLocalStatus = SubscriptionDbConverters.fromSubsLocalVisualStatus(_tmp_8);
            final String _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            }
            final boolean _tmpSelectedByDefault;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfSelectedByDefault);
            _tmpSelectedByDefault = _tmp_9 != 0;
            final Product.Purpose _tmpPurpose;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfPurpose)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfPurpose);
            }
            // Purpose is read as nullable and converted without a check; the WHERE clause already
            // limits rows to the PRIMARY_OFFER text, but the value passed on is whatever
            // fromPurpose returns.
            _tmpPurpose = DbConverters.fromPurpose(_tmp_10);
            final boolean _tmpSubscriptionScreen;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfSubscriptionScreen);
            _tmpSubscriptionScreen = _tmp_11 != 0;
            final float _tmpDiscountValue;
            // Numeric columns such as ordinal, discountValue, questionsCount and
            // subscriptionPeriodDays are read directly, without isNull checks.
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
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfTrialAvailable);
            _tmpTrialAvailable = _tmp_12 != 0;
            final List<String> _tmpBasePlanTagsByPriority;
            final String _tmp_13;
            _tmp_13 = _cursor.getString(_cursorIndexOfBasePlanTagsByPriority);
            _tmpBasePlanTagsByPriority = DbConverters.fromStringList(_tmp_13);
            final List<String> _tmpOfferTagsByPriority;
            final String _tmp_14;
            _tmp_14 = _cursor.getString(_cursorIndexOfOfferTagsByPriority);
            _tmpOfferTagsByPriority = DbConverters.fromStringList(_tmp_14);
            final int _tmpSubscriptionPeriodDays;
            _tmpSubscriptionPeriodDays = _cursor.getInt(_cursorIndexOfSubscriptionPeriodDays);
            // Arguments are positional and must follow SubscriptionEntity's constructor order: 29
            // values, one per column looked up above; swapping two values of the same type, such
            // as two booleans, would compile and silently mix fields.
            _item = new SubscriptionEntity(_tmpId,_tmpStoreProductId,_tmpReplaceProductIds,_tmpServerStatus,_tmpText,_tmpOrdinal,_tmpActive,_tmpSubscriptionPeriod,_tmpDescriptionLine1,_tmpDescriptionLine2,_tmpDescriptionLine3,_tmpSelectAstrologer,_tmpIncreasedQuestionLength,_tmpDiscountDescription,_tmpReadDate,_tmpSyncDate,_tmpDeleted,_tmpLocalStatus,_tmpPrice,_tmpSelectedByDefault,_tmpPurpose,_tmpSubscriptionScreen,_tmpDiscountValue,_tmpFreeTrialPeriod,_tmpQuestionsCount,_tmpTrialAvailable,_tmpBasePlanTagsByPriority,_tmpOfferTagsByPriority,_tmpSubscriptionPeriodDays);
            _result.add(_item);
          }
        } finally {
          // Runs on success and on any exception from the loop, so the cursor is closed and the
          // statement released even when a required value is null.
          _cursor.close();
          // Release returns the statement to Room's pool after the last row is read; the statement
          // must not be used after this.
          _statement.release();
        }
        // Reached only when the loop has finished; if anything threw, the exception reaches the
        // suspended caller instead.
        return _result;
      }
    }, $completion);
  }

  /**
   * Differs from getPrimarySubscriptions only in the purpose literal; the row mapping below
   * repeats the one above, so a column added to SubscriptionEntity must be added to both.
   */
  @Override
  public Object getSecondarySubscriptions(
      final Continuation<? super List<SubscriptionEntity>> $completion) {
    final String _sql = "SELECT * FROM SubscriptionEntity WHERE deleted = 0 AND purpose = 'SECONDARY_OFFER'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SubscriptionEntity>>() {
      @Override
      @NonNull
      public List<SubscriptionEntity> call() throws Exception {
        // Live cursor again, closed together with the statement in the finally block below.
        final Cursor _cursor = DBUtil.query( __db,_statement,false, null);
        final List<SubscriptionEntity> _result;
        try {
          // As in the primary read, every column index is fixed before the loop, and a missing
          // column throws here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow( _cursor,"id");
          final int _cursorIndexOfStoreProductId = CursorUtil.getColumnIndexOrThrow( _cursor,"storeProductId");
          final int _cursorIndexOfReplaceProductIds = CursorUtil.getColumnIndexOrThrow( _cursor,"replaceProductIds");
          final int _cursorIndexOfServerStatus = CursorUtil.getColumnIndexOrThrow( _cursor,"serverStatus");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow( _cursor,"text");
          final int _cursorIndexOfOrdinal = CursorUtil.getColumnIndexOrThrow( _cursor,"ordinal");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow( _cursor,"active");
          final int _cursorIndexOfSubscriptionPeriod = CursorUtil.getColumnIndexOrThrow( _cursor,"subscriptionPeriod");
          final int _cursorIndexOfDescriptionLine1 = CursorUtil.getColumnIndexOrThrow( _cursor,"descriptionLine1");
          final int _cursorIndexOfDescriptionLine2 = CursorUtil.getColumnIndexOrThrow( _cursor,"descriptionLine2");
          final int _cursorIndexOfDescriptionLine3 = CursorUtil.getColumnIndexOrThrow( _cursor,"descriptionLine3");
          final int _cursorIndexOfSelectAstrologer = CursorUtil.getColumnIndexOrThrow( _cursor,"selectAstrologer");
          final int _cursorIndexOfIncreasedQuestionLength = CursorUtil.getColumnIndexOrThrow( _cursor,"increasedQuestionLength");
          final int _cursorIndexOfDiscountDescription = CursorUtil.getColumnIndexOrThrow( _cursor,"discountDescription");
          final int _cursorIndexOfReadDate = CursorUtil.getColumnIndexOrThrow( _cursor,"readDate");
          final int _cursorIndexOfSyncDate = CursorUtil.getColumnIndexOrThrow( _cursor,"syncDate");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow( _cursor,"deleted");
          final int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow( _cursor,"localStatus");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow( _cursor,"price");
          final int _cursorIndexOfSelectedByDefault = CursorUtil.getColumnIndexOrThrow( _cursor,"selectedByDefault");
          final int _cursorIndexOfPurpose = CursorUtil.getColumnIndexOrThrow( _cursor,"purpose");
          final int _cursorIndexOfSubscriptionScreen = CursorUtil.getColumnIndexOrThrow( _cursor,"subscriptionScreen");
          final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow( _cursor,"discountValue");
          final int _cursorIndexOfFreeTrialPeriod = CursorUtil.getColumnIndexOrThrow( _cursor,"freeTrialPeriod");
          final int _cursorIndexOfQuestionsCount = CursorUtil.getColumnIndexOrThrow( _cursor,"questionsCount");
          final int _cursorIndexOfTrialAvailable = CursorUtil.getColumnIndexOrThrow( _cursor,"trialAvailable");
          final int _cursorIndexOfBasePlanTagsByPriority = CursorUtil.getColumnIndexOrThrow( _cursor,"basePlanTagsByPriority");
          final int _cursorIndexOfOfferTagsByPriority = CursorUtil.getColumnIndexOrThrow( _cursor,"offerTagsByPriority");
          final int _cursorIndexOfSubscriptionPeriodDays = CursorUtil.getColumnIndexOrThrow( _cursor,"subscriptionPeriodDays");
          _result = new ArrayList<SubscriptionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SubscriptionEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpStoreProductId;
            _tmpStoreProductId = _cursor.getString(_cursorIndexOfStoreProductId);
            final List<String> _tmpReplaceProductIds;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfReplaceProductIds);
            _tmpReplaceProductIds = DbConverters.fromStringList(_tmp);
            final LocalVisualStatus _tmpServerStatus;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfServerStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfServerStatus);
            }
            // Same rule as above: a null serverStatus after conversion aborts the whole secondary
            // list.
            _tmpServerStatus = SubscriptionDbConverters.fromSubsLocalVisualStatus(_tmp_1);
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
            _tmpActive = _tmp_2 != 0;
            final String _tmpSubscriptionPeriod;
            _tmpSubscriptionPeriod = _cursor.getString(_cursorIndexOfSubscriptionPeriod);
            final String _tmpDescriptionLine1;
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
            if (_cursor.isNull(_cursorIndexOfDiscountDescription)) {
              _tmpDiscountDescription = null;
            } else {
              _tmpDiscountDescription = _cursor.getString(_cursorIndexOfDiscountDescription);
            }
            final Instant _tmpReadDate;
            final Long _tmp_5;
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
            _tmpSyncDate = DbConverters.toInstant(_tmp_6);
            // A row without a sync date fails the whole call, as in the primary read.
            if (_tmpSyncDate == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            }
            final boolean _tmpDeleted;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_7 != 0;
            final LocalVisualStatus _tmpLocalStatus;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLocalStatus)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfLocalStatus);
            }
            _tmpLocalStatus = SubscriptionDbConverters.fromSubsLocalVisualStatus(_tmp_8);
            final String _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            }
            final boolean _tmpSelectedByDefault;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfSelectedByDefault);
            _tmpSelectedByDefault = _tmp_9 != 0;
            final Product.Purpose _tmpPurpose;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfPurpose)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfPurpose);
            }
            // Purpose is not checked here either; the WHERE clause decides which rows arrive.
            _tmpPurpose = DbConverters.fromPurpose(_tmp_10);
            final boolean _tmpSubscriptionScreen;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfSubscriptionScreen);
            _tmpSubscriptionScreen = _tmp_11 != 0;
            final float _tmpDiscountValue;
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
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfTrialAvailable);
            _tmpTrialAvailable = _tmp_12 != 0;
            final List<String> _tmpBasePlanTagsByPriority;
            final String _tmp_13;
            _tmp_13 = _cursor.getString(_cursorIndexOfBasePlanTagsByPriority);
            _tmpBasePlanTagsByPriority = DbConverters.fromStringList(_tmp_13);
            final List<String> _tmpOfferTagsByPriority;
            final String _tmp_14;
            _tmp_14 = _cursor.getString(_cursorIndexOfOfferTagsByPriority);
            _tmpOfferTagsByPriority = DbConverters.fromStringList(_tmp_14);
            final int _tmpSubscriptionPeriodDays;
            _tmpSubscriptionPeriodDays = _cursor.getInt(_cursorIndexOfSubscriptionPeriodDays);
            // Same 29-argument order as in getPrimarySubscriptions; both calls must change
            // together when the entity's constructor changes.
            _item = new SubscriptionEntity(_tmpId,_tmpStoreProductId,_tmpReplaceProductIds,_tmpServerStatus,_tmpText,_tmpOrdinal,_tmpActive,_tmpSubscriptionPeriod,_tmpDescriptionLine1,_tmpDescriptionLine2,_tmpDescriptionLine3,_tmpSelectAstrologer,_tmpIncreasedQuestionLength,_tmpDiscountDescription,_tmpReadDate,_tmpSyncDate,_tmpDeleted,_tmpLocalStatus,_tmpPrice,_tmpSelectedByDefault,_tmpPurpose,_tmpSubscriptionScreen,_tmpDiscountValue,_tmpFreeTrialPeriod,_tmpQuestionsCount,_tmpTrialAvailable,_tmpBasePlanTagsByPriority,_tmpOfferTagsByPriority,_tmpSubscriptionPeriodDays);
            _result.add(_item);
          }
        } finally {
          // Cleanup mirrors the primary read, closing the cursor before releasing the pooled
          // statement.
          _cursor.close();
          _statement.release();
        }
        return _result;
      }
    }, $completion);
  }

  @Override
  public Flow<List<SubscriptionEntity>> observeActual() {
    // Returns the rows that observeHasActual counts, in ordinal order; Room watches the whole
    // table, so the query runs again on any change to it, including changes to rows outside this
    // filter.
    final String _sql = "SELECT * FROM SubscriptionEntity WHERE deleted = 0 AND subscriptionScreen = 1 ORDER BY ordinal ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return (Flow) CoroutinesRoom.createFlow(__db, false, new String[] {"SubscriptionEntity"}, new SubscriptionDao_Impl$16(this, _statement));
  }

  @Override
  public Flow<Boolean> observeSendingPurchaseFactSubscriptions() {
    // There is no deleted filter here, so a row marked deleted still counts while its localStatus
    // is SENDING_PURCHASE_FACT; the status is matched as exact text.
    final String _sql = "SELECT count(*) > 0 FROM SubscriptionEntity WHERE localStatus = 'SENDING_PURCHASE_FACT'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return (Flow) CoroutinesRoom.createFlow(__db, false, new String[] {"SubscriptionEntity"}, new SubscriptionDao_Impl$18(this, _statement));
  }

  @Override
  public Object remove(final Set<Integer> ids,
      final Continuation<? super Unit> $completion) {
    // The ids arrive as a Set, so none repeat; the callable receives the set and runs inside a
    // transaction like the other writes.
    return CoroutinesRoom.execute(__db, true, new SubscriptionDao_Impl$25(this, ids), $completion);
  }

  /**
   * Calls SubscriptionDao_Impl.super.save so that the parent's body runs rather than this
   * override, which would recurse forever; DAO calls made inside that body use the same database
   * and so take part in the enclosing transaction.
   */
  @Override
  public Object save(final List<Product.Subscription> newSubs,
      final Continuation<? super Unit> $completion) {
    // Runs the base implementation inside one database transaction
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SubscriptionDao_Impl.super.save(newSubs, __cont), $completion);
  }

  @Override
  public Object updateLocalPurchaseStatuses(final Map<String, ? extends LocalVisualStatus> productIdToStatus,
      final Continuation<? super Unit> $completion) {
    // All status updates from the map are applied in one transaction, so an exception for one
    // product rolls back those already applied in this call.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SubscriptionDao_Impl.super.updateLocalPurchaseStatuses(productIdToStatus, __cont), $completion);
  }

  @Override
  public Object updatePrices(final Map<String, String> idsAnPrices, final Continuation<? super Unit> $completion) {
    // Same wrapping for prices: the parent body runs inside one transaction, and if it throws,
    // none of the price changes from this call remain.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SubscriptionDao_Impl.super.updatePrices(idsAnPrices, __cont), $completion);
  }
}
