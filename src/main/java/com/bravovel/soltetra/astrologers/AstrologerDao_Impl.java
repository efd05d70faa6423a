/*
 * Provides Room access to the Astrologer table: saving one row, a live stream of non-deleted
 * astrologers, bulk removal of rows not in a kept set, and a transactional replace. replace wraps
 * the superclass's replace in withTransaction, so whatever that method does through this DAO
 * commits or rolls back as a whole. The embedded Person is stored as the name, surname and photoId
 * columns. AstrologerInsertionAdapter writes these columns and observeActual rebuilds Person from
 * them.
 */
package com.bravovel.soltetra.astrologers;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravovel.soltetra.common.Person;
import com.bravovel.soltetra.room.SoltetraDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class AstrologerDao_Impl extends AstrologerDao {
  public final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so saving an astrologer whose row clashes with an existing one
   * overwrites that row.
   */
  public final EntityInsertionAdapter<Astrologer> __insertionAdapterOfAstrologer;

  public AstrologerDao_Impl(@NonNull final SoltetraDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAstrologer = new AstrologerInsertionAdapter(__db);
  }

  @Override
  public Object save(final Astrologer astrologer,
      final Continuation<? super Unit> $completion) {
    // Runs the insert in a transaction on a coroutine; if the insert throws, success is never
    // marked and the finally block rolls it back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAstrologer.insert(astrologer);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow observeActual() {
    // Rows flagged deleted (stored as 1) are excluded. Higher rank comes first, for example 4.5
    // before 3.0, and equal ranks fall back to ascending surname, where SQLite puts NULL surnames
    // first.
    final String _sql = "SELECT * FROM Astrologer WHERE deleted = 0 ORDER BY rank DESC, surname";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any write to the Astrologer table, including those from save and deleteExcessAstrologers,
    // makes the Flow re-run this query and emit a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Astrologer"}, new Callable<List<Astrologer>>() {
      @Override
      @NonNull
      public List<Astrologer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved once per query; a missing column throws before any row is
          // read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfPredictionsNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "predictionsNumber");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photoId");
          final List<Astrologer> _result = new ArrayList<Astrologer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Astrologer _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final boolean _tmpDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            // The stored integer maps to true when non-zero, matching the 1/0 written by
            // AstrologerInsertionAdapter; the WHERE clause means rows here read as false.
            _tmpDeleted = _tmp != 0;
            final float _tmpRank;
            // Rank is stored as a REAL via bindDouble and narrowed back to float here.
            _tmpRank = _cursor.getFloat(_cursorIndexOfRank);
            final int _tmpPredictionsNumber;
            _tmpPredictionsNumber = _cursor.getInt(_cursorIndexOfPredictionsNumber);
            final Person _tmpPerson;
            final String _tmpName;
            // Name has no null check, so it is expected to be non-null in every stored row.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpSurname;
            if (_cursor.isNull(_cursorIndexOfSurname)) {
              _tmpSurname = null;
            } else {
              _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
            }
            final long _tmpPhotoId;
            _tmpPhotoId = _cursor.getLong(_cursorIndexOfPhotoId);
            // Rebuilds the embedded Person from its three flattened columns before building the
            // Astrologer.
            _tmpPerson = new Person(_tmpPhotoId, _tmpName, _tmpSurname);
            _item = new Astrologer(_tmpId, _tmpPerson, _tmpDescription, _tmpDeleted, _tmpRank, _tmpPredictionsNumber);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * withTransaction suspends until the inherited replace completes; DAO calls made inside it join
   * the same transaction, so an exception in any of them undoes all of them.
   */
  @Override
  public Object replace(final List<Astrologer> astrologers,
      final Continuation<? super Unit> $completion) {
    // Runs the inherited replace logic inside one database transaction
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> AstrologerDao_Impl.super.replace(astrologers, __cont), $completion);
  }

  @Override
  public Object deleteExcessAstrologers(final Set<Long> ids,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // NOT IN keeps only the listed ids, for example ids {3,7} delete every row except 3 and 7;
        // an empty set yields an empty list, so NOT IN is true for every row and the table is
        // emptied.
        final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM Astrologer WHERE id NOT IN(");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Each Long is unboxed into bindLong, taking the next 1-based placeholder.
        for (Long _item : ids) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // The delete runs inside the transaction opened just above and commits only once success
          // is marked.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
