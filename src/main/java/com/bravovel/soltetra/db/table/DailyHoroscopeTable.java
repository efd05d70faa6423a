package com.bravovel.soltetra.db.table;

import android.database.sqlite.SQLiteDatabase;

import com.bravovel.soltetra.util.SLog;

/**
 * SQL Helper class, uses original creation values to
 * create or recreate objects.
 */
public class DailyHoroscopeTable {

	/**
	 * Names must match the columns created in onCreate.
	 */
	public static final String[] TABLE_COLUMNS = new String[]{
			"_id",
			"color",
			"content_date",
			"footer",
			"header",
			"horoscope_id",
			"number",
			"text",
			"date1",
			"state",
			"update_state"
	};

	/**
	 * Creates the table
	 * @param database the database
	 */
	public static void onCreate(final SQLiteDatabase database) {
		String creationQueue = "create table "+
				"daily_horoscope_table" + "("+
				"_id string primary key, "+
				"color text default '',"+
				"content_date text default '', " +
				"footer text default '', " +
				"header text default '', " +
				"horoscope_id text default '', " +
				"number text default '', " +
				"text text default '', " +
				"date1 text default '', " +
				"state integer default 0, "+
				"update_state text default ''" +

				");";
		database.execSQL(creationQueue);
	}




	/**
	 * Upgrade the table
	 * @param db the database
	 * @param oldVersion the old version
	 * @param newVersion the new version
	 */
	public static void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
		// The log tag is SenderTable's class name, so these lines appear under that tag.
		SLog.i((SenderTable.class).getName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
		// Every upgrade, whatever the versions, drops the table and all its rows before recreating
		// it.
		db.execSQL("DROP TABLE IF EXISTS daily_horoscope_table");
		onCreate(db);
	}

}
