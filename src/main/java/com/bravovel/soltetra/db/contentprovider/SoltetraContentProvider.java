/*
 * Exposes the app database as a content provider. A UriMatcher maps each path, with or without a
 * trailing numeric id, to a code, and query, insert, bulkInsert, delete and update switch on that
 * code to pick the table and the where clause. Every database access goes through
 * DbHelper.doWithDatabase. Writes notify observers of the URI, so cursors registered in query can
 * refresh. Message queries join the sender table and rename columns through COLUMN_MAP. Bulk
 * inserts upsert rows by _id inside one transaction and count only new rows.
 */
package com.bravovel.soltetra.db.contentprovider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.bravovel.soltetra.db.DbHelper;
import com.bravovel.soltetra.db.table.MessageTable;
import com.bravovel.soltetra.db.table.SenderTable;
import com.bravovel.soltetra.util.SLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SoltetraContentProvider extends ContentProvider {

    /**
     * Each URI's path segment must match a pattern registered on URI_MATCHER. The two sender URIs
     * are package-private, so only code in this package can reach them.
     */
    public static final Uri CONTENT_MESSAGES_URI = Uri.parse("content://com.atsroid.soltetra.db.contentprovider/message");
    static final Uri CONTENT_URI_SENDERS_ASTROLOGS = Uri.parse("content://com.atsroid.soltetra.db.contentprovider/sender_astrolog");
    static final Uri CONTENT_URI_SENDERS_USERS = Uri.parse("content://com.atsroid.soltetra.db.contentprovider/sender_user");
    public static final Uri CONTENT_LOVEQUOTE_URI = Uri.parse("content://com.atsroid.soltetra.db.contentprovider/love_quote");
    public static final Uri CONTENT_GOOGLE_SUBSCRIPTION_URI = Uri.parse("content://com.atsroid.soltetra.db.contentprovider/google_subscription");
    public static final Uri CONTENT_EMPLOYEE_PROFILE_URI = Uri.parse("content://com.atsroid.soltetra.db.contentprovider/employee_profile");

    /**
     * Codes returned by URI_MATCHER. Each table has a collection code and an item code for a path
     * ending in a numeric id.
     */
    private static final int MESSAGES = 10;
    private static final int MESSAGE_ID = 20;

    private static final int SENDER_ASTROLOGS = 30;
    private static final int SENDER_ASTROLOG_ID = 40;

    private static final int SENDER_USERS = 50;
    private static final int SENDER_USER_ID = 60;

    private static final int LOVE_QUOTES = 110;
    private static final int LOVE_QUOTE_ID = 120;

    private static final int GOOGLE_SUBSCRIPTION = 130;
    private static final int GOOGLE_SUBSCRIPTION_ID = 140;

    private static final int EMPLOYEE_PROFILE = 150;
    private static final int EMPLOYEE_PROFILE_ID = 160;


    private static final UriMatcher URI_MATCHER;
    static {
        // Must equal the authority inside the URI constants above, or none of them will match.
        final String authority = getAUTHORITY();

        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

        URI_MATCHER.addURI(authority, "message", MESSAGES);
        // The # wildcard matches only numeric segments, so a path like message/abc returns
        // NO_MATCH and every operation throws.
        URI_MATCHER.addURI(authority, "message/#", MESSAGE_ID);

        URI_MATCHER.addURI(authority, "sender_astrolog", SENDER_ASTROLOGS);
        URI_MATCHER.addURI(authority, "sender_astrolog/#", SENDER_ASTROLOG_ID);

        URI_MATCHER.addURI(authority, "sender_user", SENDER_USERS);
        URI_MATCHER.addURI(authority, "sender_user/#", SENDER_USER_ID);

        URI_MATCHER.addURI(authority, "love_quote", LOVE_QUOTES);
        URI_MATCHER.addURI(authority, "love_quote/#", LOVE_QUOTE_ID);

        URI_MATCHER.addURI(authority, "google_subscription", GOOGLE_SUBSCRIPTION);
        URI_MATCHER.addURI(authority, "google_subscription/#", GOOGLE_SUBSCRIPTION_ID);

        URI_MATCHER.addURI(authority, "employee_profile", EMPLOYEE_PROFILE);
        URI_MATCHER.addURI(authority, "employee_profile/#", EMPLOYEE_PROFILE_ID);

    }

    /**
     * Built once at class load. It is used only by the message-join branch of query.
     */
    private static final Map<String, String> COLUMN_MAP = buildColumnMap();

    /**
     * Maps each qualified column name to an aliased SQL expression. Message columns are aliased
     * back to their bare names, so the cursor shows plain message names. Sender columns keep their
     * qualified name with the dot turned into an underscore, so a name a.b gets the alias a_b and
     * cannot clash with a message column of the same bare name.
     */
    private static Map<String, String> buildColumnMap() {
        final Map<String, String> map = new HashMap<>();

        for (final String columnName : MessageTable.TABLE_COLUMNS) {
            final String fullColumnName = MessageTable.addPrefix(columnName);
            map.put(fullColumnName, fullColumnName + " as " + columnName);
        }

        for (final String columnName : SenderTable.TABLE_COLUMNS) {
            final String fullTableColumnName = SenderTable.addPrefixUser(columnName);
            map.put(fullTableColumnName, fullTableColumnName + " AS " + fullTableColumnName.replace(".", "_"));
        }
        // Unmodifiable, so the shared static map cannot change after class load.
        return Collections.unmodifiableMap(map);
    }

    /**
     * Used both when registering the matcher and by MessageDao's applyBatch.
     */
    static String getAUTHORITY() {
        return "com.atsroid.soltetra.db.contentprovider";
    }

    @Override
    public boolean onCreate() {
        // no initialization required
        return false;
    }

    /**
     * Chooses the table and any id filter from the URI, then runs the builder with the caller's
     * projection, selection, arguments and sort order. Grouping and having are always null.
     */
    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        final SQLiteQueryBuilder builder = new SQLiteQueryBuilder();

        switch (URI_MATCHER.match(uri)) {
            case MESSAGE_ID:
                builder.setTables("message_table");
                // The segment is numeric because # matched. appendWhere combines this with the
                // caller's selection through AND.
                builder.appendWhere("_id=" + uri.getLastPathSegment());
                break;

            case MESSAGES:
                // A LEFT OUTER JOIN keeps messages whose author_id has no sender row; the sender
                // columns then come back null.
                builder.setTables("message_table LEFT OUTER JOIN " +
                        "sender ON (" +
                        MessageTable.addPrefix("author_id") + " = " +
                        SenderTable.addPrefixUser("_id") + ")");
                // Requested column names are looked up in COLUMN_MAP and rewritten to their
                // aliased expressions, so callers ask for qualified names.
                builder.setProjectionMap(COLUMN_MAP);
                break;

            case SENDER_ASTROLOG_ID:
                builder.setTables("sender_astrolog");
                // Falls into the collection case. Setting the same table again keeps the appended
                // where clause, so only the row with this id is returned.
                builder.appendWhere("_id=" + uri.getLastPathSegment());
                // falls through
            case SENDER_ASTROLOGS:

                builder.setTables("sender_astrolog");
                break;

            case SENDER_USER_ID:
                builder.setTables("sender");
                // Same fall-through as the astrologer case: the id filter survives the second
                // setTables call.
                builder.appendWhere("_id=" + uri.getLastPathSegment());
                // falls through
            case SENDER_USERS:
                builder.setTables("sender");
                break;

            case 90:
                builder.setTables("daily_horoscope_table");
                break;

            case 100:
                builder.setTables("daily_horoscope_table");
                builder.appendWhere("_id=" + uri.getLastPathSegment());
                break;


            case LOVE_QUOTE_ID:
                builder.setTables("love_quote_table");
                builder.appendWhere("_id=" + uri.getLastPathSegment());
                break;

            case LOVE_QUOTES:
                builder.setTables("love_quote_table");
                break;

            case GOOGLE_SUBSCRIPTION:
                builder.setTables("google_subscription_table");
                break;

            case EMPLOYEE_PROFILE:
                builder.setTables("employee_profile_table");
                break;

            // Unmatched URIs throw. This includes item URIs with no case here, such as a google
            // subscription URI ending in an id.
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        return DbHelper.doWithDatabase(database -> {
            // The cursor is created from the open database and handed back through doWithDatabase.
            final Cursor cursor = builder.query(database, projection, selection, selectionArgs, null, null, sortOrder);

            // Registers the cursor for notifications on this URI, which the write methods send
            // after they change data.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
            return cursor;
        });

    }

    @Override
    public String getType(final Uri uri) {
        return null;
    }

    /**
     * Each collection URI inserts with CONFLICT_REPLACE, so a row with an existing unique key is
     * replaced instead of failing. uriForId then builds the item URI and notifies it. An item URI
     * or any unmatched URI throws.
     */
    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        long id;
        switch (URI_MATCHER.match(uri)) {

            case MESSAGES:
                SLog.d("CONTENT_PROVIDER", "MESSAGE: " + values);
                id = DbHelper.doWithDatabase(database -> database.insertWithOnConflict("message_table", null, values, SQLiteDatabase.CONFLICT_REPLACE));
                return uriForId(id, uri);

            case SENDER_ASTROLOGS:
                SLog.d("CONTENT_PROVIDER", "SENDERS_ASTROLOGS: " + values);
                id = DbHelper.doWithDatabase(database -> {
                    return database.insertWithOnConflict("sender_astrolog", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                });
                return uriForId(id, uri);

            case SENDER_USERS:
                SLog.d("CONTENT_PROVIDER", "SENDERS_USERS: " + values);
                id = DbHelper.doWithDatabase(database -> {
                    return database.insertWithOnConflict("sender", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                });
                return uriForId(id, uri);

            case 90:
                SLog.d("CONTENT_PROVIDER", "SUBSCRIPTION: " + values);
                id = DbHelper.doWithDatabase(database -> database.insertWithOnConflict("daily_horoscope_table", null, values, SQLiteDatabase.CONFLICT_REPLACE));
                return uriForId(id, uri);

            case LOVE_QUOTES:
                SLog.d("CONTENT_PROVIDER", "SUBSCRIPTION: " + values);
                id = DbHelper.doWithDatabase(database -> database.insertWithOnConflict("love_quote_table", null, values, SQLiteDatabase.CONFLICT_REPLACE));
                return uriForId(id, uri);

            case GOOGLE_SUBSCRIPTION:
                SLog.d("CONTENT_PROVIDER", "GOOGLE_SUBSCRIPTION: " + values);
                id = DbHelper.doWithDatabase(database -> database.insertWithOnConflict("google_subscription_table", null, values, SQLiteDatabase.CONFLICT_REPLACE));
                return uriForId(id, uri);

            case EMPLOYEE_PROFILE:
                SLog.d("CONTENT_PROVIDER", "PRODUCT: " + values);
                id = DbHelper.doWithDatabase(database -> database.insertWithOnConflict("employee_profile_table", null, values, SQLiteDatabase.CONFLICT_REPLACE));
                return uriForId(id, uri);

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }



    }

    @Override
    public int bulkInsert(final Uri uri, final ContentValues[] values) {
        SLog.d("CONTENT_PROVIDER", "Bulk insert for " + uri);
        final int rowsInserted;
        switch (URI_MATCHER.match(uri)) {
            case MESSAGE_ID:
                // Bulk-inserting into a single-message URI writes nothing and returns 0, but the
                // notification below still fires.
                rowsInserted = 0;
                break;
            case MESSAGES:
                rowsInserted = DbHelper.doWithDatabase(database -> {
                    int rows = 0;
                    // One transaction for the whole array: if any statement throws, endTransaction
                    // runs without setTransactionSuccessful and every change in the array is
                    // rolled back.
                    database.beginTransaction();
                    try {
                        for (final ContentValues cv : values) {
                            final String[] whereArgsArray = new String[]{cv.getAsString("_id")};
                            // A row with a non-empty deleteDate is deleted by _id. Otherwise it is
                            // updated by _id, and inserted only when no existing row matched.
                            if (TextUtils.isEmpty(cv.getAsString("deleteDate"))) {
                                final int rowsUpdated = database.update("message_table", cv, "_id=?", whereArgsArray);
                                if (rowsUpdated == 0) {
                                    SLog.d("CONTENT_PROVIDER","NOT UPDATED! SO INSERT");
                                    long id = database.insert("message_table", null, cv);
                                    // Only successful inserts are counted; insert returns -1 on
                                    // failure. For example, 5 values giving 2 updates, 2 inserts
                                    // and 1 delete return 2.
                                    if (id > 0)
                                        rows++;
                                } else {
                                    SLog.d("CONTENT_PROVIDER","UPDATED " + rowsUpdated);
                                }
                            } else {
                                database.delete("message_table", "_id=?", whereArgsArray);
                            }
                        }
                        database.setTransactionSuccessful();
                        SLog.d("CONTENT_PROVIDER","DB TRANSACTION SUCCESS");
                    } finally {
                        database.endTransaction();
                    }
                    return rows;
                });
                break;

            case SENDER_ASTROLOGS:
                // Senders use the same update-then-insert loop, without the deleteDate rule.
                rowsInserted = DbHelper.doWithDatabase(database -> bulkInsertSenders(database, values, "sender_astrolog"));
                break;

            case SENDER_USERS:
                rowsInserted = DbHelper.doWithDatabase(database -> bulkInsertSenders(database, values, "sender"));
                break;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // Fires even when no rows changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsInserted;

    }

    /**
     * Upserts each value by _id inside one transaction and returns how many were inserted rather
     * than updated. An exception in any row rolls back the whole array.
     */
    private int bulkInsertSenders(final SQLiteDatabase database, final ContentValues[] values, final String senderTableName) {
        int rowsInserted = 0;
        database.beginTransaction();
        try {
            for (final ContentValues cv : values) {
                SLog.d("CONTENT_PROVIDER", "cv ID " + cv.getAsString("_id"));

                final int rowsUpdated = database.update(senderTableName, cv, "_id=?", new String[]{cv.getAsString("_id")});
                if (rowsUpdated == 0) {
                    long id = database.insert(senderTableName, null, cv);
                    if (id > 0) {
                        rowsInserted++;
                    }
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return rowsInserted;
    }

    /**
     * Collection URIs pass the caller's selection straight to SQLite. Item URIs put the id from
     * the path in front and combine it with any extra selection through AND.
     */
    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        SLog.d("CONTENT_PROVIDER", "DELETE ");

        final int rowsDeleted;
        String id;
        switch (URI_MATCHER.match(uri)) {
            case MESSAGES:
                // A null selection means a null where clause, which makes SQLite delete every row
                // in the table.
                rowsDeleted = DbHelper.doWithDatabase(database -> database.delete("message_table", selection, selectionArgs));
                break;

            case MESSAGE_ID:
                SLog.d("CONTENT_PROVIDER","DELETE BY MESSAGE");
                id = uri.getLastPathSegment();
                rowsDeleted = DbHelper.doWithDatabase(database -> {
                    // With no extra selection the where clause is just the id. Otherwise it
                    // becomes, for example, _id=7 and (selection), with selectionArgs bound to the
                    // selection's placeholders.
                    if (TextUtils.isEmpty(selection)) {
                        return database.delete("message_table", "_id=" + id, null);
                    } else {
                        return database.delete("message_table", "_id=" + id + " and " + selection, selectionArgs);
                    }
                });
                break;

            case SENDER_ASTROLOGS:
                rowsDeleted = DbHelper.doWithDatabase(database -> database.delete("sender_astrolog", selection, selectionArgs));
                break;

            case SENDER_ASTROLOG_ID:
                id = uri.getLastPathSegment();
                rowsDeleted = DbHelper.doWithDatabase(database -> {
                    if (TextUtils.isEmpty(selection)) {
                        return database.delete("sender_astrolog", "_id=" + id, null);
                    } else {
                        return database.delete("sender_astrolog", "_id=" + id + " and " + selection, selectionArgs);
                    }
                });
                break;

            case SENDER_USER_ID:
                id = uri.getLastPathSegment();
                rowsDeleted = DbHelper.doWithDatabase(database -> {
                    if (TextUtils.isEmpty(selection)) {
                        return database.delete("sender", "_id=" + id, null);
                    } else {
                        return database.delete("sender", "_id=" + id + " and " + selection, selectionArgs);
                    }
                });
                break;

            case SENDER_USERS:
                rowsDeleted = DbHelper.doWithDatabase(database -> database.delete("sender", selection, selectionArgs));
                break;

            case GOOGLE_SUBSCRIPTION:
                rowsDeleted = DbHelper.doWithDatabase(database -> database.delete("google_subscription_table", selection, selectionArgs));
                break;

            case EMPLOYEE_PROFILE:
                rowsDeleted = DbHelper.doWithDatabase(database -> database.delete("employee_profile_table", selection, selectionArgs));
                break;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // Notifies the requested URI even when nothing was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsDeleted;
    }

    /**
     * Dispatches like delete. Only message URIs support the id form, and sender or item URIs other
     * than messages fall to the default case and throw.
     */
    @Override
    public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        final int rowsUpdated;
        String id;
        SLog.d("CONTENT_PROVIDER", "MESSAGE: " + values);
        switch (URI_MATCHER.match(uri)) {
            case MESSAGES:
                // MessageDao.replaceAllOneOffMessages relies on this count: a result of 0 makes it
                // insert instead.
                rowsUpdated = DbHelper.doWithDatabase(database -> database.update("message_table", values, selection, selectionArgs));
                break;

            case MESSAGE_ID:
                id = uri.getLastPathSegment();
                rowsUpdated = DbHelper.doWithDatabase(database -> {
                    if (TextUtils.isEmpty(selection)) {
                        return database.update("message_table", values, "_id=" + id, null);
                    } else {
                        return database.update("message_table", values, "_id=" + id + " and " + selection, selectionArgs);
                    }
                });
                break;

            case LOVE_QUOTES:
                rowsUpdated = DbHelper.doWithDatabase(database -> database.update("love_quote_table", values, selection, selectionArgs));
                break;

            case GOOGLE_SUBSCRIPTION:
                rowsUpdated = DbHelper.doWithDatabase(database -> database.update("google_subscription_table", values, selection, selectionArgs));
                break;

            case EMPLOYEE_PROFILE:
                rowsUpdated = DbHelper.doWithDatabase(database -> database.update("employee_profile_table", values, selection, selectionArgs));
                break;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // A single notification for the requested URI, sent whatever the row count.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }

    /**
     * Turns an insert row id into an item URI and notifies it, so content/message with id 42
     * becomes content/message/42. An id of 0 or less, such as the -1 returned by a failed insert,
     * throws an android SQLException.
     */
    private Uri uriForId(final long id, final Uri uri) {
        if (id > 0) {
            final Uri codeUri = ContentUris.withAppendedId(uri, id);
            getContext().getContentResolver().notifyChange(codeUri, null);
            return codeUri;
        } else {
            throw new SQLException("Problem while inserting into uri: " + uri);
        }
    }

}
