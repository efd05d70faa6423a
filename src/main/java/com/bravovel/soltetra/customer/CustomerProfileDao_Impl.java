/*
 * Stores one customer profile in the CustomerProfile table through Room, using seven reusable
 * UPDATE statements for writes and cursor mapping for reads. Each write method acquires its shared
 * statement, binds any arguments in SQL placeholder order, and runs the statement inside a
 * transaction through CoroutinesRoom.execute. It then releases the statement. Readers either load
 * once (get) or return Flows that rerun their query whenever CustomerProfile changes, and each
 * reader uses only the first row of its result. The syncedByDetails and syncedByAvatar columns
 * connect writers and readers: writes set them to 0 or to a caller value, the observeUnSync flows
 * match rows where they are 0, and the markSynced methods set them to 1.
 */
package com.bravovel.soltetra.customer;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.soltetra.android.yodhapickers.Country;

import com.bravovel.soltetra.Gender;
import com.bravovel.soltetra.room.DbConverters;
import com.bravovel.soltetra.room.SoltetraDatabase;

import java.net.URI;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements the abstract CustomerProfileDao against a SoltetraDatabase. None of the UPDATE
 * statements has a WHERE clause, so every write changes every row in the table. Every read maps
 * only the first row, which means the class works as though the table holds one profile.
 */
@SuppressWarnings("unchecked")
public final class CustomerProfileDao_Impl extends CustomerProfileDao {
  /**
   * Database handle shared by every statement and query below. It also owns the transactions that
   * each write opens and closes.
   */
  public final RoomDatabase __db;

  /**
   * Reusable statement for innerUpdateLocal, built once in the constructor. It is handed out
   * through acquire and must be returned through release after every use.
   */
  public final SharedSQLiteStatement __preparedStmtOfInnerUpdateLocal;

  /**
   * Reusable statement for updateFromServer, which covers the basic details plus customerId and
   * leaves the place columns untouched.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateFromServer;

  /**
   * Reusable statement that rewrites only customerId.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateOnlyTechnicalInfo;

  /**
   * Reusable statement that replaces the avatar and marks it as not yet synced.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateAvatar;

  /**
   * Reusable statement that sets syncedByDetails to 1 without binding anything.
   */
  public final SharedSQLiteStatement __preparedStmtOfMarkSyncedDetails;

  /**
   * Reusable statement that sets syncedByAvatar to 1 without binding anything.
   */
  public final SharedSQLiteStatement __preparedStmtOfMarkSyncedAvatar;

  /**
   * Reusable statement that resets the profile columns without deleting the row.
   */
  public final SharedSQLiteStatement __preparedStmtOfClearProfile;

  /**
   * The constructor only builds the statement holders. Each holder supplies its SQL through
   * createQuery and does not compile it here.
   */
  public CustomerProfileDao_Impl(@NonNull final SoltetraDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfInnerUpdateLocal = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There are 22 placeholders, and their order fixes the bind indexes in innerUpdateLocal.
        // accuracy is placeholder 8 and syncedByDetails is placeholder 9, even though
        // syncedByDetails is the last Java parameter. customerId, customerAvatar and
        // syncedByAvatar do not appear, so this statement leaves them as they were.
        final String _query = "\n"
                + "            UPDATE CustomerProfile \n"
                + "            SET \n"
                + "                name = ?, \n"
                + "                gender = ?, \n"
                + "                birthDate = ?, \n"
                + "                birthTime = ?, \n"
                + "                country = ?, \n"
                + "                cityAndState = ?, \n"
                + "                userTypedBirthLocation = ?, \n"
                + "                accuracy = ?, \n"
                + "                syncedByDetails = ?, \n"
                + "                sourceService = ?, \n"
                + "                sourceServiceLocationID = ?, \n"
                + "                latitude = ?, \n"
                + "                longitude = ?, \n"
                + "                userViewed = ?, \n"
                + "                fullNormalizedAddress = ?, \n"
                + "                engFullNormalizedAddress = ?, \n"
                + "                parsedCountry = ?, \n"
                + "                parsedRegion = ?, \n"
                + "                parsedSubRegion = ?, \n"
                + "                parsedCity = ?, \n"
                + "                parsedSubCity = ?,\n"
                + "                customerEmail = ?\n"
                + "                ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFromServer = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There are 10 placeholders in this order: name, gender, birthDate, birthTime, accuracy,
        // country, cityAndState, customerId, syncedByDetails, customerEmail. None of the
        // place-detail columns, such as latitude or parsedCity, is written, so a server update
        // keeps any locally stored place data.
        final String _query = "UPDATE CustomerProfile SET name = ?, gender = ?, birthDate = ?, birthTime = ?, accuracy = ?, country = ?, cityAndState = ?, customerId = ?, syncedByDetails = ?,customerEmail = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOnlyTechnicalInfo = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE CustomerProfile SET customerId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAvatar = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Writing syncedByAvatar = 0 in the same statement makes any new avatar count as pending,
        // which lets observeUnSyncAvatar emit it.
        final String _query = "UPDATE CustomerProfile SET customerAvatar = ?, syncedByAvatar = 0";
        return _query;
      }
    };
    this.__preparedStmtOfMarkSyncedDetails = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE CustomerProfile SET syncedByDetails = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkSyncedAvatar = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE CustomerProfile SET syncedByAvatar = 1";
        return _query;
      }
    };
    this.__preparedStmtOfClearProfile = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Nulls the identity and place columns but sets accuracy, syncedByDetails and
        // syncedByAvatar to 1, so the unsynced flows have nothing to emit afterwards. syntheticId
        // is not touched and the row stays in place. After a clear, get and observe therefore
        // return a profile with empty details rather than null.
        final String _query = "\n"
                + "            UPDATE CustomerProfile \n"
                + "            SET \n"
                + "                customerAvatar = NULL,\n"
                + "                customerId = NULL,\n"
                + "                name = NULL, \n"
                + "                gender = NULL, \n"
                + "                birthDate = NULL, \n"
                + "                birthTime = NULL, \n"
                + "                country = NULL, \n"
                + "                cityAndState = NULL, \n"
                + "                userTypedBirthLocation = NULL, \n"
                + "                accuracy = 1, \n"
                + "                syncedByDetails = 1, \n"
                + "                syncedByAvatar = 1,\n"
                + "                sourceService = NULL, \n"
                + "                sourceServiceLocationID = NULL, \n"
                + "                latitude = NULL, \n"
                + "                longitude = NULL, \n"
                + "                userViewed = NULL, \n"
                + "                fullNormalizedAddress = NULL, \n"
                + "                engFullNormalizedAddress = NULL, \n"
                + "                parsedCountry = NULL, \n"
                + "                parsedRegion = NULL, \n"
                + "                parsedSubRegion = NULL, \n"
                + "                parsedCity = NULL, \n"
                + "                parsedSubCity = NULL,\n"
                + "                customerEmail = NULL\n"
                + "                ";
        return _query;
      }
    };
  }

  /**
   * Overwrites the local details and place columns of every row with the given values. The caller
   * chooses syncedByDetails: passing false makes observeUnSyncDetails emit the new details, and
   * passing true does not. The call suspends until the transaction finishes.
   */
  @Override
  public Object innerUpdateLocal(final String name, final Gender gender,
      final LocalDate birthDate, final LocalTime birthTime, final Country country,
      final String cityAndState, final String userTypedBirthLocation, final boolean accuracy,
      final String sourceService, final String sourceServiceLocationID, final Double latitude,
      final Double longitude, final String userViewed, final String fullNormalizedAddress,
      final String engFullNormalizedAddress, final String parsedCountry,
      final String parsedRegion, final String parsedSubRegion, final String parsedCity,
      final String parsedSubCity, final String customerEmail, final boolean syncedByDetails,
      final Continuation<? super Unit> $completion) {
    // The second argument, true, runs the Callable as a transaction. Completion is delivered
    // through the continuation, so callers see the method as a suspend function returning Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquiring the shared statement reuses one compiled UPDATE. The finally block at the end
        // of call must release it, even if an exception is thrown.
        final SupportSQLiteStatement _stmt = __preparedStmtOfInnerUpdateLocal.acquire();
        int _argIndex = 1;
        // Each nullable String is bound with bindNull when null and bindString otherwise, because
        // a null cannot be passed to bindString.
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, name);
        }
        _argIndex = 2;
        // The gender enum is stored as its name() string. The readers convert it back with
        // Gender.valueOf, so renaming an enum constant breaks rows that are already stored.
        final String _tmp;
        if (gender != null) {
          _tmp = gender.name();
        } else {
          _tmp = null;
        }
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 3;
        // DbConverters turns the date into the stored text, and DbConverters.toLocalDate reverses
        // it when reading. A null result is bound as SQL NULL.
        final String _tmp_1 = DbConverters.fromLocalDate(birthDate);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 4;
        final String _tmp_2 = DbConverters.fromLocalTime(birthTime);
        if (_tmp_2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_2);
        }
        _argIndex = 5;
        // The country is written as its getServerName() string and read back through
        // Country.Companion.findCountryById, so both sides must use the same string for a country.
        final String _tmp_3;
        if (country != null) {
          _tmp_3 = country.getServerName();
        } else {
          _tmp_3 = null;
        }
        if (_tmp_3 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_3);
        }
        _argIndex = 6;
        if (cityAndState == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, cityAndState);
        }
        _argIndex = 7;
        if (userTypedBirthLocation == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userTypedBirthLocation);
        }
        _argIndex = 8;
        // SQLite has no boolean column type, so the flag is stored as an integer, for example true
        // becomes 1 and false becomes 0. The readers treat any non-zero value as true.
        final int _tmp_4 = accuracy ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_4);
        // syncedByDetails is bound at index 9 to match its position in the SQL, not its position
        // as the last parameter. Reordering the SET list without renumbering these indexes would
        // write values into the wrong columns.
        _argIndex = 9;
        final int _tmp_5 = syncedByDetails ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_5);
        _argIndex = 10;
        if (sourceService == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sourceService);
        }
        _argIndex = 11;
        if (sourceServiceLocationID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sourceServiceLocationID);
        }
        _argIndex = 12;
        // Latitude and longitude are boxed Doubles, so a missing coordinate is stored as NULL and
        // not as 0.0.
        if (latitude == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindDouble(_argIndex, latitude);
        }
        _argIndex = 13;
        if (longitude == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindDouble(_argIndex, longitude);
        }
        _argIndex = 14;
        if (userViewed == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userViewed);
        }
        _argIndex = 15;
        if (fullNormalizedAddress == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, fullNormalizedAddress);
        }
        _argIndex = 16;
        if (engFullNormalizedAddress == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, engFullNormalizedAddress);
        }
        _argIndex = 17;
        if (parsedCountry == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, parsedCountry);
        }
        _argIndex = 18;
        if (parsedRegion == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, parsedRegion);
        }
        _argIndex = 19;
        if (parsedSubRegion == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, parsedSubRegion);
        }
        _argIndex = 20;
        if (parsedCity == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, parsedCity);
        }
        _argIndex = 21;
        if (parsedSubCity == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, parsedSubCity);
        }
        // The email is placeholder 22, the last one in the SET list. Binding it completes all 22
        // arguments before execution.
        _argIndex = 22;
        if (customerEmail == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, customerEmail);
        }
        // Binding happens before the transaction starts. Only executeUpdateDelete runs inside it.
        try {
          __db.beginTransaction();
          try {
            // If this throws, setTransactionSuccessful is skipped, so endTransaction rolls the
            // change back and the exception reaches the coroutine.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The outer finally returns the statement whether or not the update succeeded, so the
          // next call does not find it held.
          __preparedStmtOfInnerUpdateLocal.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Overwrites the basic details, customerId, email and syncedByDetails of every row with values
   * the caller supplies, using the same bind-then-transact sequence as innerUpdateLocal. The
   * place-detail columns keep whatever innerUpdateLocal last wrote.
   */
  @Override
  public Object updateFromServer(final String name, final Gender gender, final LocalDate birthDate,
      final LocalTime birthTime, final boolean accuracy, final Country country,
      final String cityAndState, final Long customerId, final String customerEmail,
      final boolean syncedByDetails, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFromServer.acquire();
        int _argIndex = 1;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, name);
        }
        _argIndex = 2;
        final String _tmp;
        if (gender != null) {
          _tmp = gender.name();
        } else {
          _tmp = null;
        }
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 3;
        final String _tmp_1 = DbConverters.fromLocalDate(birthDate);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 4;
        final String _tmp_2 = DbConverters.fromLocalTime(birthTime);
        if (_tmp_2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_2);
        }
        _argIndex = 5;
        // accuracy is placeholder 5 in this statement, so the integer 1 or 0 goes there and not
        // next to syncedByDetails as in innerUpdateLocal.
        final int _tmp_3 = accuracy ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_3);
        _argIndex = 6;
        final String _tmp_4;
        if (country != null) {
          _tmp_4 = country.getServerName();
        } else {
          _tmp_4 = null;
        }
        if (_tmp_4 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_4);
        }
        _argIndex = 7;
        if (cityAndState == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, cityAndState);
        }
        // customerId is a boxed Long, so a null clears the stored id. A value is bound as a 64-bit
        // integer.
        _argIndex = 8;
        if (customerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, customerId);
        }
        _argIndex = 9;
        // Placeholder 9 takes the sync flag. For example, passing true writes 1, which keeps
        // observeUnSyncDetails from emitting the stored details.
        final int _tmp_5 = syncedByDetails ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_5);
        _argIndex = 10;
        if (customerEmail == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, customerEmail);
        }
        // Same transaction pattern as the other writes: commit only if executeUpdateDelete returns
        // normally, otherwise roll back and rethrow.
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateFromServer.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Changes only the customerId column and leaves the details and sync flags unchanged. A null
   * argument stores NULL, and observeCustomerProfileId then emits null.
   */
  @Override
  public Object updateOnlyTechnicalInfo(final Long customerId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOnlyTechnicalInfo.acquire();
        int _argIndex = 1;
        if (customerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, customerId);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateOnlyTechnicalInfo.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Stores the avatar URI as text and resets syncedByAvatar to 0 in one statement. A null URI
   * still resets the flag, but observeUnSyncAvatar filters out NULL avatars, so nothing is emitted
   * in that case.
   */
  @Override
  public Object updateAvatar(final URI avatarUri, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAvatar.acquire();
        int _argIndex = 1;
        final String _tmp;
        // The URI is written with toString() and read back with new URI(...). The stored text must
        // therefore parse as a URI, or the readers throw.
        if (avatarUri != null) {
          _tmp = avatarUri.toString();
        } else {
          _tmp = null;
        }
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateAvatar.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Sets syncedByDetails to 1 on every row, which stops observeUnSyncDetails from matching. It has
   * no parameters, so nothing is bound before execution.
   */
  @Override
  public Object markSyncedDetails(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkSyncedDetails.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkSyncedDetails.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Sets syncedByAvatar to 1 on every row, which stops observeUnSyncAvatar from matching until
   * updateAvatar resets the flag.
   */
  @Override
  public Object markSyncedAvatar(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkSyncedAvatar.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkSyncedAvatar.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Runs the reset statement in a transaction. Because this is an UPDATE, an empty table stays
   * empty, and a single-row table keeps its row with cleared columns.
   */
  @Override
  public Object clearProfile(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearProfile.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearProfile.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Loads the first row once as a CustomerProfile, or returns null when the table has no rows. It
   * does not observe later changes.
   */
  @Override
  public Object get(final Continuation<? super CustomerProfile> $completion) {
    final String _sql = "SELECT * FROM CustomerProfile";
    // The query has zero arguments. The acquired RoomSQLiteQuery is pooled and is released in the
    // finally block after this single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal is passed to CoroutinesRoom.execute so that cancelling the calling
    // coroutine can cancel the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means the read runs outside a transaction, unlike the writes above.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CustomerProfile>() {
      @Override
      @NonNull
      public CustomerProfile call() throws Exception {
        // Runs the query on the database with no cancellation signal at the cursor level and
        // without copying the cursor (the false argument).
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // With SELECT * the column order depends on the table definition, so each index is
          // looked up by name. getColumnIndexOrThrow fails fast if a column has been renamed or
          // removed.
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
          final int _cursorIndexOfCustomerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "customerAvatar");
          final int _cursorIndexOfSyncedByAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedByAvatar");
          final int _cursorIndexOfSyncedByDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedByDetails");
          final int _cursorIndexOfSyntheticId = CursorUtil.getColumnIndexOrThrow(_cursor, "syntheticId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
          final int _cursorIndexOfBirthTime = CursorUtil.getColumnIndexOrThrow(_cursor, "birthTime");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCityAndState = CursorUtil.getColumnIndexOrThrow(_cursor, "cityAndState");
          final int _cursorIndexOfUserTypedBirthLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "userTypedBirthLocation");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfCustomerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "customerEmail");
          final int _cursorIndexOfSourceService = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceService");
          final int _cursorIndexOfSourceServiceLocationID = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceServiceLocationID");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfUserViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "userViewed");
          final int _cursorIndexOfFullNormalizedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "fullNormalizedAddress");
          final int _cursorIndexOfEngFullNormalizedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "engFullNormalizedAddress");
          final int _cursorIndexOfParsedCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "parsedCountry");
          final int _cursorIndexOfParsedRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "parsedRegion");
          final int _cursorIndexOfParsedSubRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "parsedSubRegion");
          final int _cursorIndexOfParsedCity = CursorUtil.getColumnIndexOrThrow(_cursor, "parsedCity");
          final int _cursorIndexOfParsedSubCity = CursorUtil.getColumnIndexOrThrow(_cursor, "parsedSubCity");
          final CustomerProfile _result;
          // Only the first row is mapped. With no rows the method returns null, and any extra rows
          // are ignored.
          if (_cursor.moveToFirst()) {
            final Long _tmpCustomerId;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomerId = null;
            } else {
              _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
            }
            final URI _tmpCustomerAvatar;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCustomerAvatar)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCustomerAvatar);
            }
            if (_tmp != null) {
              // new URI throws URISyntaxException on malformed text. That exception propagates out
              // of call, which declares throws Exception.
              _tmpCustomerAvatar = new URI(_tmp);
            } else {
              _tmpCustomerAvatar = null;
            }
            final boolean _tmpSyncedByAvatar;
            final int _tmp_1;
            // The stored integer becomes a boolean by comparing it with 0. For example, 1 becomes
            // true and 0 becomes false.
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncedByAvatar);
            _tmpSyncedByAvatar = _tmp_1 != 0;
            final boolean _tmpSyncedByDetails;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSyncedByDetails);
            _tmpSyncedByDetails = _tmp_2 != 0;
            final long _tmpSyntheticId;
            // syntheticId is read as a primitive long with no null check, unlike customerId, which
            // is read as a nullable Long.
            _tmpSyntheticId = _cursor.getLong(_cursorIndexOfSyntheticId);
            final CustomerDetails _tmpCustomerDetails;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Gender _tmpGender;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfGender);
            }
            if (_tmp_3 != null) {
              // Gender.valueOf accepts only an exact constant name and throws
              // IllegalArgumentException for any other string.
              _tmpGender = Gender.valueOf(_tmp_3);
            } else {
              _tmpGender = null;
            }
            final LocalDate _tmpBirthDate;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfBirthDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfBirthDate);
            }
            // The raw text, or null when the column is NULL, is handed to
            // DbConverters.toLocalDate, which decides the resulting LocalDate.
            _tmpBirthDate = DbConverters.toLocalDate(_tmp_4);
            final LocalTime _tmpBirthTime;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfBirthTime)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfBirthTime);
            }
            _tmpBirthTime = DbConverters.toLocalTime(_tmp_5);
            final Country _tmpCountry;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCountry);
            }
            if (_tmp_6 != null) {
              // Country text is resolved through findCountryById only when the column is non-null.
              // A NULL column gives a null Country without calling the lookup.
              _tmpCountry = Country.Companion.findCountryById(_tmp_6);
            } else {
              _tmpCountry = null;
            }
            final String _tmpCityAndState;
            if (_cursor.isNull(_cursorIndexOfCityAndState)) {
              _tmpCityAndState = null;
            } else {
              _tmpCityAndState = _cursor.getString(_cursorIndexOfCityAndState);
            }
            final String _tmpUserTypedBirthLocation;
            if (_cursor.isNull(_cursorIndexOfUserTypedBirthLocation)) {
              _tmpUserTypedBirthLocation = null;
            } else {
              _tmpUserTypedBirthLocation = _cursor.getString(_cursorIndexOfUserTypedBirthLocation);
            }
            final boolean _tmpAccuracy;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAccuracy);
            _tmpAccuracy = _tmp_7 != 0;
            final String _tmpCustomerEmail;
            if (_cursor.isNull(_cursorIndexOfCustomerEmail)) {
              _tmpCustomerEmail = null;
            } else {
              _tmpCustomerEmail = _cursor.getString(_cursorIndexOfCustomerEmail);
            }
            final CustomerPlaceDetails _tmpCustomerPlaceDetails;
            // A CustomerPlaceDetails object is built only when at least one of the 12 place
            // columns is non-NULL. If all of them are NULL, for example right after clearProfile,
            // placeDetails stays null.
            if ((!_cursor.isNull(_cursorIndexOfSourceService)) || (!_cursor.isNull(_cursorIndexOfSourceServiceLocationID)) || (!_cursor.isNull(_cursorIndexOfLatitude)) || (!_cursor.isNull(_cursorIndexOfLongitude)) || (!_cursor.isNull(_cursorIndexOfUserViewed)) || (!_cursor.isNull(_cursorIndexOfFullNormalizedAddress)) || (!_cursor.isNull(_cursorIndexOfEngFullNormalizedAddress)) || (!_cursor.isNull(_cursorIndexOfParsedCountry)) || (!_cursor.isNull(_cursorIndexOfParsedRegion)) || (!_cursor.isNull(_cursorIndexOfParsedSubRegion)) || (!_cursor.isNull(_cursorIndexOfParsedCity)) || (!_cursor.isNull(_cursorIndexOfParsedSubCity))) {
              final String _tmpSourceService;
              if (_cursor.isNull(_cursorIndexOfSourceService)) {
                _tmpSourceService = null;
              } else {
                _tmpSourceService = _cursor.getString(_cursorIndexOfSourceService);
              }
              final String _tmpSourceServiceLocationID;
              // Unlike sourceService and the parsed fields, these five columns are read directly
              // without an isNull check before conversion.
              _tmpSourceServiceLocationID = _cursor.getString(_cursorIndexOfSourceServiceLocationID);
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              final String _tmpUserViewed;
              _tmpUserViewed = _cursor.getString(_cursorIndexOfUserViewed);
              final String _tmpFullNormalizedAddress;
              _tmpFullNormalizedAddress = _cursor.getString(_cursorIndexOfFullNormalizedAddress);
              final String _tmpEngFullNormalizedAddress;
              if (_cursor.isNull(_cursorIndexOfEngFullNormalizedAddress)) {
                _tmpEngFullNormalizedAddress = null;
              } else {
                _tmpEngFullNormalizedAddress = _cursor.getString(_cursorIndexOfEngFullNormalizedAddress);
              }
              final String _tmpParsedCountry;
              if (_cursor.isNull(_cursorIndexOfParsedCountry)) {
                _tmpParsedCountry = null;
              } else {
                _tmpParsedCountry = _cursor.getString(_cursorIndexOfParsedCountry);
              }
              final String _tmpParsedRegion;
              if (_cursor.isNull(_cursorIndexOfParsedRegion)) {
                _tmpParsedRegion = null;
              } else {
                _tmpParsedRegion = _cursor.getString(_cursorIndexOfParsedRegion);
              }
              final String _tmpParsedSubRegion;
              if (_cursor.isNull(_cursorIndexOfParsedSubRegion)) {
                _tmpParsedSubRegion = null;
              } else {
                _tmpParsedSubRegion = _cursor.getString(_cursorIndexOfParsedSubRegion);
              }
              final String _tmpParsedCity;
              if (_cursor.isNull(_cursorIndexOfParsedCity)) {
                _tmpParsedCity = null;
              } else {
                _tmpParsedCity = _cursor.getString(_cursorIndexOfParsedCity);
              }
              final String _tmpParsedSubCity;
              if (_cursor.isNull(_cursorIndexOfParsedSubCity)) {
                _tmpParsedSubCity = null;
              } else {
                _tmpParsedSubCity = _cursor.getString(_cursorIndexOfParsedSubCity);
              }
              // The 12 constructor arguments follow CustomerPlaceDetails' parameter order, which
              // is not the cursor column order.
              _tmpCustomerPlaceDetails = new CustomerPlaceDetails(_tmpSourceService,_tmpSourceServiceLocationID,_tmpLatitude,_tmpLongitude,_tmpUserViewed,_tmpFullNormalizedAddress,_tmpEngFullNormalizedAddress,_tmpParsedCountry,_tmpParsedRegion,_tmpParsedSubRegion,_tmpParsedCity,_tmpParsedSubCity);
            } else {
              _tmpCustomerPlaceDetails = null;
            }
            // CustomerDetails groups the personal fields, the optional place details and the
            // email. CustomerProfile then wraps it with the id, avatar, sync flags and
            // syntheticId.
            _tmpCustomerDetails = new CustomerDetails(_tmpName,_tmpGender,_tmpBirthDate,_tmpBirthTime,_tmpCountry,_tmpCityAndState,_tmpUserTypedBirthLocation,_tmpAccuracy,_tmpCustomerPlaceDetails,_tmpCustomerEmail);
            _result = new CustomerProfile(_tmpCustomerDetails,_tmpCustomerId,_tmpCustomerAvatar,_tmpSyncedByAvatar,_tmpSyncedByDetails,_tmpSyntheticId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed, and the pooled query released, on every path, including when a
          // conversion above throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Emits the avatar URI while a non-NULL avatar has syncedByAvatar = 0, and emits null otherwise.
   * It re-emits whenever CustomerProfile changes, for example after updateAvatar or
   * markSyncedAvatar.
   */
  @Override
  public Flow<URI> observeUnSyncAvatar() {
    // The WHERE clause excludes NULL avatars, so a matching row always has avatar text. A row with
    // no avatar produces an empty result and not a NULL column.
    final String _sql = "SELECT customerAvatar FROM CustomerProfile WHERE customerAvatar IS NOT NULL AND syncedByAvatar = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room which invalidations rerun the Callable. Any write to
    // CustomerProfile triggers a new query and a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"CustomerProfile"}, new Callable<URI>() {
      @Override
      @NonNull
      public URI call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final URI _result;
          // An empty result, meaning everything is synced or no avatar is set, takes the else
          // branch and emits null.
          if (_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            if (_tmp != null) {
              _result = new URI(_tmp);
            } else {
              _result = null;
            }
            // This guards the non-null contract for a matched row, so a NULL value in a matched
            // row becomes an IllegalStateException rather than a null emission.
            if (_result == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.net.URI', but it was NULL.");
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The query object is reused by every rerun of this
          // flow.
          _cursor.close();
        }
      }

      // The pooled query outlives each run, so it is released only when the Callable is finalized,
      // meaning after the flow is no longer reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the first row's details while syncedByDetails = 0, and emits null once
   * markSyncedDetails, clearProfile or a write with syncedByDetails true sets the flag.
   */
  @Override
  public Flow<CustomerDetails> observeUnSyncDetails() {
    // The SELECT lists exactly the 21 columns that CustomerDetails needs, in a fixed order. The
    // hard-coded indexes below depend on that order.
    final String _sql = "\n"
            + "            SELECT \n"
            + "                name, \n"
            + "                gender, \n"
            + "                birthDate, \n"
            + "                birthTime, \n"
            + "                country, \n"
            + "                cityAndState, \n"
            + "                userTypedBirthLocation, \n"
            + "                accuracy, \n"
            + "                sourceService, \n"
            + "                sourceServiceLocationID, \n"
            + "                latitude, \n"
            + "                longitude, \n"
            + "                userViewed, \n"
            + "                fullNormalizedAddress, \n"
            + "                engFullNormalizedAddress, \n"
            + "                parsedCountry, \n"
            + "                parsedRegion, \n"
            + "                parsedSubRegion, \n"
            + "                parsedCity, \n"
            + "                parsedSubCity,\n"
            + "                customerEmail\n"
            + "            FROM CustomerProfile \n"
            + "            WHERE syncedByDetails = 0\n"
            + "        ";
    // Zero bind arguments. The same query object is reused for every rerun of the flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"CustomerProfile"}, new Callable<CustomerDetails>() {
      @Override
      @NonNull
      public CustomerDetails call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The indexes are positional: name is 0, and customerEmail, the 21st column in the
          // SELECT, is 20. Adding or reordering a column in the SELECT without updating these
          // constants would read the wrong fields.
          final int _cursorIndexOfName = 0;
          final int _cursorIndexOfGender = 1;
          final int _cursorIndexOfBirthDate = 2;
          final int _cursorIndexOfBirthTime = 3;
          final int _cursorIndexOfCountry = 4;
          final int _cursorIndexOfCityAndState = 5;
          final int _cursorIndexOfUserTypedBirthLocation = 6;
          final int _cursorIndexOfAccuracy = 7;
          final int _cursorIndexOfSourceService = 8;
          final int _cursorIndexOfSourceServiceLocationID = 9;
          final int _cursorIndexOfLatitude = 10;
          final int _cursorIndexOfLongitude = 11;
          final int _cursorIndexOfUserViewed = 12;
          final int _cursorIndexOfFullNormalizedAddress = 13;
          final int _cursorIndexOfEngFullNormalizedAddress = 14;
          final int _cursorIndexOfParsedCountry = 15;
          final int _cursorIndexOfParsedRegion = 16;
          final int _cursorIndexOfParsedSubRegion = 17;
          final int _cursorIndexOfParsedCity = 18;
          final int _cursorIndexOfParsedSubCity = 19;
          final int _cursorIndexOfCustomerEmail = 20;
          final CustomerDetails _result;
          // No row with syncedByDetails = 0 means nothing is pending, and the flow emits null.
          if (_cursor.moveToFirst()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Gender _tmpGender;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGender);
            }
            if (_tmp != null) {
              _tmpGender = Gender.valueOf(_tmp);
            } else {
              _tmpGender = null;
            }
            final LocalDate _tmpBirthDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBirthDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBirthDate);
            }
            _tmpBirthDate = DbConverters.toLocalDate(_tmp_1);
            final LocalTime _tmpBirthTime;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfBirthTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfBirthTime);
            }
            _tmpBirthTime = DbConverters.toLocalTime(_tmp_2);
            final Country _tmpCountry;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCountry);
            }
            if (_tmp_3 != null) {
              _tmpCountry = Country.Companion.findCountryById(_tmp_3);
            } else {
              _tmpCountry = null;
            }
            final String _tmpCityAndState;
            if (_cursor.isNull(_cursorIndexOfCityAndState)) {
              _tmpCityAndState = null;
            } else {
              _tmpCityAndState = _cursor.getString(_cursorIndexOfCityAndState);
            }
            final String _tmpUserTypedBirthLocation;
            if (_cursor.isNull(_cursorIndexOfUserTypedBirthLocation)) {
              _tmpUserTypedBirthLocation = null;
            } else {
              _tmpUserTypedBirthLocation = _cursor.getString(_cursorIndexOfUserTypedBirthLocation);
            }
            final boolean _tmpAccuracy;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAccuracy);
            _tmpAccuracy = _tmp_4 != 0;
            final String _tmpCustomerEmail;
            if (_cursor.isNull(_cursorIndexOfCustomerEmail)) {
              _tmpCustomerEmail = null;
            } else {
              _tmpCustomerEmail = _cursor.getString(_cursorIndexOfCustomerEmail);
            }

            final CustomerPlaceDetails _tmpCustomerPlaceDetails;
            // This is the same rule as in get, written as a conjunction of isNull checks:
            // placeDetails is null only when all 12 place columns are NULL.
            if (_cursor.isNull(_cursorIndexOfSourceService) && _cursor.isNull(_cursorIndexOfSourceServiceLocationID) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfUserViewed) && _cursor.isNull(_cursorIndexOfFullNormalizedAddress) && _cursor.isNull(_cursorIndexOfEngFullNormalizedAddress) && _cursor.isNull(_cursorIndexOfParsedCountry) && _cursor.isNull(_cursorIndexOfParsedRegion) && _cursor.isNull(_cursorIndexOfParsedSubRegion) && _cursor.isNull(_cursorIndexOfParsedCity) && _cursor.isNull(_cursorIndexOfParsedSubCity)) {
              _tmpCustomerPlaceDetails = null;
            } else {
              final String _tmpSourceService;
              if (_cursor.isNull(_cursorIndexOfSourceService)) {
                _tmpSourceService = null;
              } else {
                _tmpSourceService = _cursor.getString(_cursorIndexOfSourceService);
              }
              final String _tmpSourceServiceLocationID;
              _tmpSourceServiceLocationID = _cursor.getString(_cursorIndexOfSourceServiceLocationID);
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              final String _tmpUserViewed;
              _tmpUserViewed = _cursor.getString(_cursorIndexOfUserViewed);
              final String _tmpFullNormalizedAddress;
              _tmpFullNormalizedAddress = _cursor.getString(_cursorIndexOfFullNormalizedAddress);
              final String _tmpEngFullNormalizedAddress;
              if (_cursor.isNull(_cursorIndexOfEngFullNormalizedAddress)) {
                _tmpEngFullNormalizedAddress = null;
              } else {
                _tmpEngFullNormalizedAddress = _cursor.getString(_cursorIndexOfEngFullNormalizedAddress);
              }
              final String _tmpParsedCountry;
              if (_cursor.isNull(_cursorIndexOfParsedCountry)) {
                _tmpParsedCountry = null;
              } else {
                _tmpParsedCountry = _cursor.getString(_cursorIndexOfParsedCountry);
              }
              final String _tmpParsedRegion;
              if (_cursor.isNull(_cursorIndexOfParsedRegion)) {
                _tmpParsedRegion = null;
              } else {
                _tmpParsedRegion = _cursor.getString(_cursorIndexOfParsedRegion);
              }
              final String _tmpParsedSubRegion;
              if (_cursor.isNull(_cursorIndexOfParsedSubRegion)) {
                _tmpParsedSubRegion = null;
              } else {
                _tmpParsedSubRegion = _cursor.getString(_cursorIndexOfParsedSubRegion);
              }
              final String _tmpParsedCity;
              if (_cursor.isNull(_cursorIndexOfParsedCity)) {
                _tmpParsedCity = null;
              } else {
                _tmpParsedCity = _cursor.getString(_cursorIndexOfParsedCity);
              }
              final String _tmpParsedSubCity;
              if (_cursor.isNull(_cursorIndexOfParsedSubCity)) {
                _tmpParsedSubCity = null;
              } else {
                _tmpParsedSubCity = _cursor.getString(_cursorIndexOfParsedSubCity);
              }
              _tmpCustomerPlaceDetails = new CustomerPlaceDetails(_tmpSourceService, _tmpSourceServiceLocationID, _tmpLatitude, _tmpLongitude, _tmpUserViewed, _tmpFullNormalizedAddress, _tmpEngFullNormalizedAddress, _tmpParsedCountry, _tmpParsedRegion, _tmpParsedSubRegion, _tmpParsedCity, _tmpParsedSubCity);
            }
            // The result has no id, avatar or flags, only the details that still need to be
            // synced.
            _result = new CustomerDetails(_tmpName, _tmpGender, _tmpBirthDate, _tmpBirthTime, _tmpCountry, _tmpCityAndState, _tmpUserTypedBirthLocation, _tmpAccuracy, _tmpCustomerPlaceDetails, _tmpCustomerEmail);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once the flow's Callable is finalized, as in the other
      // observers.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the first row's customerId, rerunning whenever CustomerProfile changes. It emits null
   * both when the table is empty and when the id is NULL, for example after clearProfile, so
   * subscribers cannot tell the two apart.
   */
  @Override
  public Flow<Long> observeCustomerProfileId() {
    // There is no WHERE clause, so the first row returned supplies the value even if the table has
    // more rows.
    final String _sql = "SELECT customerId FROM CustomerProfile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"CustomerProfile"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            // Column 0 is the only selected column. It is checked for NULL before getLong so that
            // a missing id becomes null and not 0.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is shared across reruns and released only here.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Flow version of get: maps the first row into a CustomerProfile with the same name-based column
   * lookup. It reruns and emits on every CustomerProfile change, including the null case when the
   * table is empty.
   */
  @Override
  public Flow<CustomerProfile> observe() {
    final String _sql = "SELECT * FROM CustomerProfile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"CustomerProfile"}, new Callable<CustomerProfile>() {
      @Override
      @NonNull
      public CustomerProfile call() throws Exception {
        // Each rerun opens a new cursor on the shared query. The cursor is closed in the finally
        // block below, while the query itself is released only in finalize.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name because SELECT * follows the table's column order, as in
          // get.
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
          final int _cursorIndexOfCustomerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "customerAvatar");
          final int _cursorIndexOfSyncedByAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedByAvatar");
          final int _cursorIndexOfSyncedByDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedByDetails");
          final int _cursorIndexOfSyntheticId = CursorUtil.getColumnIndexOrThrow(_cursor, "syntheticId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
          final int _cursorIndexOfBirthTime = CursorUtil.getColumnIndexOrThrow(_cursor, "birthTime");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCityAndState = CursorUtil.getColumnIndexOrThrow(_cursor, "cityAndState");
          final int _cursorIndexOfUserTypedBirthLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "userTypedBirthLocation");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfCustomerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "customerEmail");
          final int _cursorIndexOfSourceService = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceService");
          final int _cursorIndexOfSourceServiceLocationID = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceServiceLocationID");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfUserViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "userViewed");
          final int _cursorIndexOfFullNormalizedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "fullNormalizedAddress");
          final int _cursorIndexOfEngFullNormalizedAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "engFullNormalizedAddress");
          final int _cursorIndexOfParsedCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "parsedCountry");
          final int _cursorIndexOfParsedRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "parsedRegion");
          final int _cursorIndexOfParsedSubRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "parsedSubRegion");
          final int _cursorIndexOfParsedCity = CursorUtil.getColumnIndexOrThrow(_cursor, "parsedCity");
          final int _cursorIndexOfParsedSubCity = CursorUtil.getColumnIndexOrThrow(_cursor, "parsedSubCity");
          final CustomerProfile _result;
          // Only the first row is mapped, and an empty table emits null.
          if (_cursor.moveToFirst()) {
            final Long _tmpCustomerId;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomerId = null;
            } else {
              _tmpCustomerId = _cursor.getLong(_cursorIndexOfCustomerId);
            }
            final URI _tmpCustomerAvatar;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCustomerAvatar)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCustomerAvatar);
            }
            if (_tmp != null) {
              _tmpCustomerAvatar = new URI(_tmp);
            } else {
              _tmpCustomerAvatar = null;
            }
            final boolean _tmpSyncedByAvatar;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncedByAvatar);
            _tmpSyncedByAvatar = _tmp_1 != 0;
            final boolean _tmpSyncedByDetails;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSyncedByDetails);
            _tmpSyncedByDetails = _tmp_2 != 0;
            final long _tmpSyntheticId;
            _tmpSyntheticId = _cursor.getLong(_cursorIndexOfSyntheticId);
            final CustomerDetails _tmpCustomerDetails;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Gender _tmpGender;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfGender);
            }
            if (_tmp_3 != null) {
              _tmpGender = Gender.valueOf(_tmp_3);
            } else {
              _tmpGender = null;
            }
            final LocalDate _tmpBirthDate;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfBirthDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfBirthDate);
            }
            _tmpBirthDate = DbConverters.toLocalDate(_tmp_4);
            final LocalTime _tmpBirthTime;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfBirthTime)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfBirthTime);
            }
            _tmpBirthTime = DbConverters.toLocalTime(_tmp_5);
            final Country _tmpCountry;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCountry);
            }
            if (_tmp_6 != null) {
              _tmpCountry = Country.Companion.findCountryById(_tmp_6);
            } else {
              _tmpCountry = null;
            }
            final String _tmpCityAndState;
            if (_cursor.isNull(_cursorIndexOfCityAndState)) {
              _tmpCityAndState = null;
            } else {
              _tmpCityAndState = _cursor.getString(_cursorIndexOfCityAndState);
            }
            final String _tmpUserTypedBirthLocation;
            if (_cursor.isNull(_cursorIndexOfUserTypedBirthLocation)) {
              _tmpUserTypedBirthLocation = null;
            } else {
              _tmpUserTypedBirthLocation = _cursor.getString(_cursorIndexOfUserTypedBirthLocation);
            }
            final boolean _tmpAccuracy;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAccuracy);
            _tmpAccuracy = _tmp_7 != 0;
            final String _tmpCustomerEmail;
            if (_cursor.isNull(_cursorIndexOfCustomerEmail)) {
              _tmpCustomerEmail = null;
            } else {
              _tmpCustomerEmail = _cursor.getString(_cursorIndexOfCustomerEmail);
            }

            final CustomerPlaceDetails _tmpCustomerPlaceDetails;
            // The place details become null only when all 12 place columns are NULL, which matches
            // the OR-of-non-null test in get.
            if (_cursor.isNull(_cursorIndexOfSourceService) && _cursor.isNull(_cursorIndexOfSourceServiceLocationID) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfUserViewed) && _cursor.isNull(_cursorIndexOfFullNormalizedAddress) && _cursor.isNull(_cursorIndexOfEngFullNormalizedAddress) && _cursor.isNull(_cursorIndexOfParsedCountry) && _cursor.isNull(_cursorIndexOfParsedRegion) && _cursor.isNull(_cursorIndexOfParsedSubRegion) && _cursor.isNull(_cursorIndexOfParsedCity) && _cursor.isNull(_cursorIndexOfParsedSubCity)) {
              _tmpCustomerPlaceDetails = null;
            } else {
              final String _tmpSourceService;
              if (_cursor.isNull(_cursorIndexOfSourceService)) {
                _tmpSourceService = null;
              } else {
                _tmpSourceService = _cursor.getString(_cursorIndexOfSourceService);
              }
              final String _tmpSourceServiceLocationID;
              _tmpSourceServiceLocationID = _cursor.getString(_cursorIndexOfSourceServiceLocationID);
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              final String _tmpUserViewed;
              _tmpUserViewed = _cursor.getString(_cursorIndexOfUserViewed);
              final String _tmpFullNormalizedAddress;
              _tmpFullNormalizedAddress = _cursor.getString(_cursorIndexOfFullNormalizedAddress);
              final String _tmpEngFullNormalizedAddress;
              if (_cursor.isNull(_cursorIndexOfEngFullNormalizedAddress)) {
                _tmpEngFullNormalizedAddress = null;
              } else {
                _tmpEngFullNormalizedAddress = _cursor.getString(_cursorIndexOfEngFullNormalizedAddress);
              }
              final String _tmpParsedCountry;
              if (_cursor.isNull(_cursorIndexOfParsedCountry)) {
                _tmpParsedCountry = null;
              } else {
                _tmpParsedCountry = _cursor.getString(_cursorIndexOfParsedCountry);
              }
              final String _tmpParsedRegion;
              if (_cursor.isNull(_cursorIndexOfParsedRegion)) {
                _tmpParsedRegion = null;
              } else {
                _tmpParsedRegion = _cursor.getString(_cursorIndexOfParsedRegion);
              }
              final String _tmpParsedSubRegion;
              if (_cursor.isNull(_cursorIndexOfParsedSubRegion)) {
                _tmpParsedSubRegion = null;
              } else {
                _tmpParsedSubRegion = _cursor.getString(_cursorIndexOfParsedSubRegion);
              }
              final String _tmpParsedCity;
              if (_cursor.isNull(_cursorIndexOfParsedCity)) {
                _tmpParsedCity = null;
              } else {
                _tmpParsedCity = _cursor.getString(_cursorIndexOfParsedCity);
              }
              final String _tmpParsedSubCity;
              if (_cursor.isNull(_cursorIndexOfParsedSubCity)) {
                _tmpParsedSubCity = null;
              } else {
                _tmpParsedSubCity = _cursor.getString(_cursorIndexOfParsedSubCity);
              }
              _tmpCustomerPlaceDetails = new CustomerPlaceDetails(_tmpSourceService, _tmpSourceServiceLocationID, _tmpLatitude, _tmpLongitude, _tmpUserViewed, _tmpFullNormalizedAddress, _tmpEngFullNormalizedAddress, _tmpParsedCountry, _tmpParsedRegion, _tmpParsedSubRegion, _tmpParsedCity, _tmpParsedSubCity);
            }
            _tmpCustomerDetails = new CustomerDetails(_tmpName, _tmpGender, _tmpBirthDate, _tmpBirthTime, _tmpCountry, _tmpCityAndState, _tmpUserTypedBirthLocation, _tmpAccuracy, _tmpCustomerPlaceDetails, _tmpCustomerEmail);
            // The argument order is details, customerId, avatar, syncedByAvatar, syncedByDetails,
            // syntheticId. It must match CustomerProfile's constructor exactly, because both flags
            // are booleans and swapping them would still compile.
            _result = new CustomerProfile(_tmpCustomerDetails, _tmpCustomerId, _tmpCustomerAvatar, _tmpSyncedByAvatar, _tmpSyncedByDetails, _tmpSyntheticId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only after the flow's Callable becomes unreachable, because every
      // rerun reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
