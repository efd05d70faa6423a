/*
 * Opens the app's SQLite database and runs schema creation and upgrades by handing the open
 * database to each table class in turn. Each wrapper call opens the database, passes it to the
 * given Action, and closes the helper in a finally block once the Action returns. Because of that
 * close, all database work has to happen inside the Action, before it returns. onUpgrade skips
 * some table upgrades for particular version pairs, then always resets a stored timestamp.
 */
package com.bravovel.soltetra.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bravovel.soltetra.SoltetraApplication;
import com.bravovel.soltetra.db.table.DailyHoroscopeTable;
import com.bravovel.soltetra.db.table.EmployeeProfileTable;
import com.bravovel.soltetra.db.table.GoogleSubscriptionTable;
import com.bravovel.soltetra.db.table.LoveQuoteTable;
import com.bravovel.soltetra.db.table.MessageTable;
import com.bravovel.soltetra.db.table.SenderTable;
import com.bravovel.soltetra.util.SharedPreferencesUtil;

/**
 * Every call builds a new helper for the file "soltetra_advanced.db". Callers reach the database only
 * through doWithDatabase or readFromDatabase, passing an Action.
 */
public final class DbHelper extends SQLiteOpenHelper {

    /**
     * Callback that receives the open database; whatever it returns is passed straight back by
     * doWithDatabase or readFromDatabase.
     */
    public interface Action<T> {
        T execute(SQLiteDatabase database);
    }

    private DbHelper(final Context context) {
        // Schema version 10. When the stored file has a lower version, the platform calls
        // onUpgrade with both numbers on the next open.
        super(context, "soltetra_advanced.db", null, 10);
    }

    private static DbHelper getInstance(final Context context) {
        // Uses the application context so the helper never keeps a shorter-lived context.
        return new DbHelper(context.getApplicationContext());
    }

    public static <T> T doWithDatabase(final Action<T> action) {
        final SQLiteOpenHelper helper = DbHelper.getInstance(SoltetraApplication.getInstance());

        try {
            final SQLiteDatabase database = helper.getWritableDatabase();
            return action.execute(database);
        } finally {
            helper.close();
        }
    }

    public static <T> T readFromDatabase(final Action<T> action) {
        final SQLiteOpenHelper helper = DbHelper.getInstance(SoltetraApplication.getInstance());

        try {
            final SQLiteDatabase database = helper.getReadableDatabase();
            return action.execute(database);
        } finally {
            helper.close();
        }
    }

    /**
     * Called only when the database file does not exist yet. Each table class creates its own
     * table.
     */
    @Override
    public void onCreate(final SQLiteDatabase database) {
        MessageTable.onCreate(database);
        SenderTable.onCreate(database);
        DailyHoroscopeTable.onCreate(database);
        LoveQuoteTable.onCreate(database);
        GoogleSubscriptionTable.onCreate(database);
        EmployeeProfileTable.onCreate(database);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase database, final int oldVersion, final int newVersion) {
        // A 3 to 4 upgrade leaves the message table alone; every other version pair runs
        // MessageTable's upgrade.
        if (!(oldVersion == 3 && newVersion == 4)) {
            MessageTable.onUpgrade(database, oldVersion, newVersion);
        }
        SenderTable.onUpgrade(database, oldVersion, newVersion);
        DailyHoroscopeTable.onUpgrade(database, oldVersion, newVersion);
        // Love quotes are skipped when moving from version 5 or later to 10. For example, 7 to 10
        // skips this step, while 4 to 10 runs it.
        if (! (oldVersion >= 5 && newVersion == 10)) {
            LoveQuoteTable.onUpgrade(database, oldVersion, newVersion);
        }
        GoogleSubscriptionTable.onUpgrade(database, oldVersion, newVersion);
        EmployeeProfileTable.onUpgrade(database, oldVersion, newVersion);
        // Runs after every upgrade, whatever the version pair.
        SharedPreferencesUtil.resetTimestamp();
    }

}
