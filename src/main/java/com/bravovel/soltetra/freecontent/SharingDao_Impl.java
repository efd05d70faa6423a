/*
 * Stores records of content being shared in the ContentShareFact table and lets a caller handle
 * them one at a time until each is marked synced. saveSharing inserts or replaces a row.
 * observeUnSyncedContentShareFacts emits the oldest row with synced = 0 whenever the table
 * changes. markContentShareFactSynced sets synced to 1 for the row matching a date and content id.
 * Both writes go through CoroutinesRoom.execute inside a transaction, and the insert adapter and
 * update statement are built once in the constructor and reused. Instants and content ids pass
 * through DbConverters and ContentDbConverters on the way in and out.
 */
package com.bravovel.soltetra.freecontent;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravovel.soltetra.room.DbConverters;
import com.bravovel.soltetra.room.SoltetraDatabase;
import com.bravovel.soltetra.server.ContentId;

import java.time.Instant;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class SharingDao_Impl implements SharingDao {
    public final RoomDatabase __db;
    /**
     * Binds a ContentShareFact to the four placeholders in the column order date, sharingType,
     * synced, contentId. Because the statement is INSERT OR REPLACE, a row that conflicts on a
     * unique or primary key is overwritten instead of failing.
     */
    public final EntityInsertionAdapter __insertionAdapterOfContentShareFact;
    /**
     * Reusable UPDATE statement. Every acquire must be paired with a release, as
     * markContentShareFactSynced does in its outer finally block.
     */
    public final SharedSQLiteStatement __preparedStmtOfMarkContentShareFactSynced;

    public SharingDao_Impl(@NonNull final SoltetraDatabase soltetraDatabase) {
        this.__db = soltetraDatabase;
        this.__insertionAdapterOfContentShareFact = new EntityInsertionAdapter(soltetraDatabase) {
            @Override
            public final void bind(@NonNull final SupportSQLiteStatement supportSQLiteStatement, @NonNull final Object obj) {
                final ContentShareFact contentShareFact = (ContentShareFact) obj;
                // When the date converts to null it is written as SQL NULL instead of a number.
                final Long fromInstant = DbConverters.fromInstant(contentShareFact.getDate());
                if (fromInstant == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, fromInstant.longValue());
                }
                supportSQLiteStatement.bindString(2, contentShareFact.getSharingType());
                // Booleans are stored as integers, true as 1 and false as 0, which is what the
                // synced = 0 and synced = 1 conditions in the queries expect.
                supportSQLiteStatement.bindLong(3, contentShareFact.getSynced() ? 1L : 0L);
                // A content id that converts to null is bound as SQL NULL, the same way as the
                // date.
                final String fromContentId = ContentDbConverters.fromContentId(contentShareFact.getContentId());
                if (fromContentId == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, fromContentId);
                }
            }

            @Override
            @NonNull
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `ContentShareFact` (`date`,`sharingType`,`synced`,`contentId`) VALUES (?,?,?,?)";
            }
        };
        this.__preparedStmtOfMarkContentShareFactSynced = new SharedSQLiteStatement(soltetraDatabase) {
            @Override
            @NonNull
            public final String createQuery() {
                // Both date and contentId must match, so the pair picks the row. If no row
                // matches, nothing changes and no error is raised.
                return "UPDATE ContentShareFact SET synced = 1 WHERE date = ? AND contentId = ? ";
            }
        };
    }

    @Override
    public final Object markContentShareFactSynced(final Instant instant, final ContentId contentId, final Continuation<? super Unit> completion) {
        // The true flag runs the callable on Room's transaction path, and the completion
        // continuation resumes once the update has committed.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public final Unit call() throws Exception {
                final SupportSQLiteStatement acquire = SharingDao_Impl.this.__preparedStmtOfMarkContentShareFactSynced.acquire();
                // Parameters are bound in placeholder order: 1 is the converted instant and 2 is
                // the converted content id.
                final Long fromInstant = DbConverters.fromInstant(instant);
                if (fromInstant == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindLong(1, fromInstant.longValue());
                }
                final String fromContentId = ContentDbConverters.fromContentId(contentId);
                if (fromContentId == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, fromContentId);
                }
                try {
                    final RoomDatabase roomDatabase = SharingDao_Impl.this.__db;
                    roomDatabase.beginTransaction();
                    try {
                        // The count of affected rows is dropped, so the caller is not told whether
                        // any row matched.
                        acquire.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        // If setTransactionSuccessful was never reached, endTransaction rolls
                        // back, so an exception during the update leaves the table unchanged.
                        roomDatabase.endTransaction();
                    }
                } finally {
                    // Releasing in the outer finally returns the statement for reuse even when the
                    // transaction throws.
                    SharingDao_Impl.this.__preparedStmtOfMarkContentShareFactSynced.release(acquire);
                }
            }
        }, completion);
    }

    @Override
    public final Flow observeUnSyncedContentShareFacts() {
        // ORDER BY date with LIMIT 1 yields only the oldest unsynced fact. Once that fact is
        // marked synced, the table changes, the flow re-queries and the next oldest arrives. The
        // query takes zero bind arguments.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM ContentShareFact WHERE synced = 0 ORDER BY date LIMIT 1", 0);
        // Room runs call again each time the ContentShareFact table is invalidated. The false flag
        // means the read is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"ContentShareFact"}, new Callable<ContentShareFact>() {
            // The pooled query is released only when this callable is finalized, because the flow
            // may run the same query many times.
            public final void finalize() {
                acquire.release();
            }

            @Override
            @NonNull
            public final ContentShareFact call() throws Exception {
                // Stays null when no unsynced row exists, so in that case the flow emits null.
                ContentShareFact contentShareFact = null;
                String contentIdString = null;
                Cursor cursor = DBUtil.query(SharingDao_Impl.this.__db, acquire, false, null);
                try {
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int sharingTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sharingType");
                    int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
                    int contentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentId");
                    if (cursor.moveToFirst()) {
                        // A row with a null date, or with a content id that converts to null,
                        // throws IllegalStateException. That fails the flow instead of emitting a
                        // partial fact.
                        Instant instant = DbConverters.toInstant(cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex)));
                        if (instant != null) {
                            String sharingType = cursor.getString(sharingTypeIndex);
                            // Any nonzero stored value reads as true.
                            boolean synced = cursor.getInt(syncedIndex) != 0;
                            if (!cursor.isNull(contentIdIndex)) {
                                contentIdString = cursor.getString(contentIdIndex);
                            }
                            ContentId contentId = ContentDbConverters.toContentId(contentIdString);
                            if (contentId != null) {
                                contentShareFact = new ContentShareFact(instant, sharingType, synced, contentId);
                            } else {
                                throw new IllegalStateException("Expected NON-NULL 'com.bravovel.soltetra.server.ContentId', but it was NULL.");
                            }
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                        }
                    }
                    return contentShareFact;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public final Object saveSharing(final ContentShareFact contentShareFact, final Continuation<? super Unit> continuation) {
        // Suspends the caller until the insert has run inside Room's transaction path.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public final Unit call() throws Exception {
                SharingDao_Impl.this.__db.beginTransaction();
                try {
                    // Saving a fact whose key matches an existing row replaces that row, including
                    // its synced value, with the fields of the new fact.
                    SharingDao_Impl.this.__insertionAdapterOfContentShareFact.insert(contentShareFact);
                    SharingDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SharingDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
