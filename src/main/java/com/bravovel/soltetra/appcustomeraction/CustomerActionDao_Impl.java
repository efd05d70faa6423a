/*
 * Stores customer action records in the CustomerActionEntity table and reads them back as a live
 * stream. saveCustomerAction and deleteCustomerActions each run one write inside a transaction on
 * a coroutine. observeUnsentCustomerActions returns a Flow that re-runs its SELECT whenever that
 * table changes. Timestamps pass through DbConverters in both directions. The optional
 * ActionParams object is flattened into the chatMessageId and buttonText columns by
 * CustomerActionInsertionAdapter and rebuilt from them when rows are read.
 */
package com.bravovel.soltetra.appcustomeraction;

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
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class CustomerActionDao_Impl extends CustomerActionDao {
  /**
   * Every query and transaction in this class runs on this one database, so the Flow re-queries
   * after writes made through the other methods.
   */
  public final RoomDatabase __db;

  /**
   * Created once in the constructor and reused for every save; its INSERT OR IGNORE means saving a
   * row that clashes with an existing one leaves the stored row unchanged.
   */
  public final EntityInsertionAdapter<CustomerActionEntity> __insertionAdapterOfCustomerActionEntity;

  public CustomerActionDao_Impl(@NonNull final SoltetraDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomerActionEntity = new CustomerActionInsertionAdapter(__db);
  }

  @Override
  public Object saveCustomerAction(final CustomerActionEntity entity,
      final Continuation<? super Unit> $completion) {
    // The true argument asks Room to run the callable as a transaction; the call suspends the
    // coroutine until the insert has finished or thrown.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCustomerActionEntity.insert(entity);
          // Marking success before endTransaction is what commits; if insert throws, this line is
          // skipped and the finally block rolls the insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteCustomerActions(final Set<String> ids,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Builds one placeholder per id, for example ids {"a","b"} give "DELETE FROM
        // CustomerActionEntity WHERE id IN (?,?)"; an empty set gives an empty list, which SQLite
        // accepts and which matches no row.
        final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM CustomerActionEntity WHERE id IN (");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // SQLite bind indexes start at 1, and each id takes the next index in the set's iteration
        // order.
        int _argIndex = 1;
        for (String _item : ids) {
          _stmt.bindString(_argIndex, _item);
          _argIndex++;
        }
        // The statement is compiled and bound before the transaction starts, so only the delete
        // itself runs inside it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow observeUnsentCustomerActions() {
    // No filter is applied, so every stored row is emitted; in this class rows leave the table
    // only through deleteCustomerActions.
    final String _sql = "SELECT * FROM CustomerActionEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means the query does not run in a transaction, and the table-name array
    // tells Room which table's changes trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"CustomerActionEntity"}, new Callable<List<CustomerActionEntity>>() {
      @Override
      @NonNull
      public List<CustomerActionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per query and reused for every row; a missing
          // column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "screen");
          final int _cursorIndexOfChatMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessageId");
          final int _cursorIndexOfButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonText");
          final List<CustomerActionEntity> _result = new ArrayList<CustomerActionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CustomerActionEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpAction;
            _tmpAction = _cursor.getString(_cursorIndexOfAction);
            final Instant _tmpTimestamp;
            final Long _tmp;
            // The timestamp is read as a nullable Long so that DbConverters can map it to an
            // Instant.
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            final Instant _tmp_1 = DbConverters.toInstant(_tmp);
            // A null Instant makes the whole emission fail with IllegalStateException, not just
            // the one row.
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
            } else {
              _tmpTimestamp = _tmp_1;
            }
            final String _tmpScreen;
            if (_cursor.isNull(_cursorIndexOfScreen)) {
              _tmpScreen = null;
            } else {
              _tmpScreen = _cursor.getString(_cursorIndexOfScreen);
            }
            final ActionParams _tmpParams;
            // ActionParams is left null only when both columns are NULL; for example,
            // chatMessageId 42 with buttonText NULL yields ActionParams(42, null). Because of
            // this, params whose two fields are both null are read back as null params.
            if (!(_cursor.isNull(_cursorIndexOfChatMessageId) && _cursor.isNull(_cursorIndexOfButtonText))) {
              final Long _tmpChatMessageId;
              if (_cursor.isNull(_cursorIndexOfChatMessageId)) {
                _tmpChatMessageId = null;
              } else {
                _tmpChatMessageId = _cursor.getLong(_cursorIndexOfChatMessageId);
              }
              final String _tmpButtonText;
              if (_cursor.isNull(_cursorIndexOfButtonText)) {
                _tmpButtonText = null;
              } else {
                _tmpButtonText = _cursor.getString(_cursorIndexOfButtonText);
              }
              _tmpParams = new ActionParams(_tmpChatMessageId, _tmpButtonText);
            } else {
              _tmpParams = null;
            }
            _item = new CustomerActionEntity(_tmpId, _tmpAction, _tmpTimestamp, _tmpScreen, _tmpParams);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when building a row throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the query object to Room's pool once the callable is no longer referenced, not
        // after each emission.
        _statement.release();
      }
    });
  }
}
