/*
 * Stores and reads records of purchase offers that have been read, each an offer id with the
 * instant it was read, in the Room table ReadPurchaseOfferEntity. insert and remove are
 * suspend-style calls that run their SQL in a write transaction through CoroutinesRoom.
 * observeUnSyncedReadPurchaseOffers returns a Flow that reruns its query when the table changes.
 * Instants are stored as longs through DbConverters in both directions. One
 * EntityInsertionAdapter, built once in the constructor, prepares the insert statement for every
 * call.
 */
package com.bravovel.soltetra.readpurchase;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravovel.soltetra.room.DbConverters;
import com.bravovel.soltetra.room.SoltetraDatabase;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class ReadPurchaseOfferDao_Impl extends ReadPurchaseOfferDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ReadPurchaseOfferEntity> __insertionAdapterOfReadPurchaseOfferEntity;

  public ReadPurchaseOfferDao_Impl(@NonNull final SoltetraDatabase __db) {
    this.__db = __db;
    // Built once and bound again for each insert. It holds the SQL and maps the entity's fields to
    // the two placeholders.
    this.__insertionAdapterOfReadPurchaseOfferEntity = new EntityInsertionAdapter<ReadPurchaseOfferEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a row that conflicts on a unique constraint is replaced by the new one
        // instead of the insert failing.
        return "INSERT OR REPLACE INTO `ReadPurchaseOfferEntity` (`offerId`,`readDate`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ReadPurchaseOfferEntity entity) {
        statement.bindLong(1, entity.getOfferId());
        // The instant becomes a nullable long. A null is bound as SQL NULL rather than unboxed,
        // which would throw.
        final Long _tmp = DbConverters.fromInstant(entity.getReadDate());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
      }
    };
  }

  @Override
  public Object insert(final ReadPurchaseOfferEntity entity,
      final Continuation<? super Unit> arg1) {
    // The true argument runs the callable as a write transaction. The Continuation makes the call
    // suspend until the insert finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfReadPurchaseOfferEntity.insert(entity);
          // Without this mark, endTransaction rolls the insert back. An exception skips this line,
          // so it rolls back too.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Flow<List<ReadPurchaseOfferEntity>> observeUnSyncedReadPurchaseOffers() {
    // Selects every row with no filter, and the resulting list keeps cursor order.
    final String _sql = "SELECT * FROM ReadPurchaseOfferEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, Math.toIntExact(0));
    // The table name tells Room which table's changes should rerun the query and emit a new list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ReadPurchaseOfferEntity"}, new Callable<List<ReadPurchaseOfferEntity>>() {
      @Override
      @NonNull
      public List<ReadPurchaseOfferEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run. A missing column throws instead of
          // reading the wrong one.
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfReadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "readDate");
          final List<ReadPurchaseOfferEntity> _result = new ArrayList<ReadPurchaseOfferEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ReadPurchaseOfferEntity _item;
            final int _tmpOfferId;
            _tmpOfferId = _cursor.getInt(_cursorIndexOfOfferId);
            final Instant _tmpReadDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfReadDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfReadDate);
            }
            _tmpReadDate = DbConverters.toInstant(_tmp);
            // A NULL readDate in any row throws and fails the whole emission, rather than yielding
            // an entity with no instant.
            if (_tmpReadDate == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            } else {
              _item = new ReadPurchaseOfferEntity(_tmpOfferId,_tmpReadDate);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The acquired query goes back to Room's pool only when this callable is garbage
        // collected, because the flow may rerun it many times.
        _statement.release();
      }
    });
  }

  @Override
  public Object remove(final ArrayList<Integer> ids, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The SQL is built on each call because the IN list needs one placeholder per id. For
        // example, ids [3, 8] give IN (?,?), with 3 bound at index 1 and 8 at index 2.
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM ReadPurchaseOfferEntity WHERE offerId IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Each Integer is unboxed, so a null element throws NullPointerException before the
        // transaction starts.
        for (int _item : ids) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // Ids that match no row are ignored. Only matching rows are deleted, all in one
          // transaction.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }
}
