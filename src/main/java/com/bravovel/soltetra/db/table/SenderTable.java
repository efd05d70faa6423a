/*
 * Creates two tables, sender_astrolog and sender, with identical columns, and rebuilds both on
 * upgrade. TABLE_COLUMNS holds the eight column names both tables share. addPrefixAstrolog and
 * addPrefixUser qualify a column with the matching table name, e.g. addPrefixUser("name") gives
 * "sender.name".
 */
package com.bravovel.soltetra.db.table;

import android.database.sqlite.SQLiteDatabase;

import com.bravovel.soltetra.util.SLog;

public class SenderTable {

    public static final String[] TABLE_COLUMNS = new String[]{
            "_id",
            "surname",
            "name",
            "description",
            "type",
            "photo_id",
            "expirience",
            "expertise"
    };

	/**
	 * Creates the table
	 * @param database the database
	 */
    public static void onCreate(final SQLiteDatabase database) {
		// String.format inserts the table name at %s, so the two statements differ only in that
		// name. New rows default to type 'system' and expirience 10.
		String creationQueue = String.format("create table %s ( " +
                        "_id text primary key, "+
                        "surname text default '', "+
                        "name text default '', "+
                        "photo_id integer default 0, "+
                        "expirience integer default 10, "+
                        "description text default '', "+
                        "type text default 'system', " +
                        "expertise text default '');",
                "sender_astrolog");
		database.execSQL(creationQueue);

        creationQueue = String.format("create table %s ( " +
                        "_id text primary key, "+
                        "surname text default '', "+
                        "name text default '', "+
                        "photo_id integer default 0, "+
                        "expirience integer default 10, "+
                        "description text default '', "+
                        "type text default 'system', " +
                        "expertise text default '');",
                "sender");
        database.execSQL(creationQueue);
	}



    public static String addPrefixAstrolog(String columnName) {
        return "sender_astrolog" + "." + columnName;
    }

    public static String addPrefixUser(String columnName) {
        return "sender" + "." + columnName;
    }

	/**
	 * Upgrade the table
	 * @param db the database
	 * @param oldVersion the old version
	 * @param newVersion the new version
	 */
	public static void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
		SLog.d((SenderTable.class).getName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
		// Both tables must be dropped first because onCreate uses plain create table. Any upgrade
		// therefore loses all rows of both tables.
		db.execSQL("DROP TABLE IF EXISTS sender_astrolog");
        db.execSQL("DROP TABLE IF EXISTS sender");
		onCreate(db);
	}
}
