/*
 * Defines message_table and carries it across schema versions. TABLE_COLUMNS names the same 19
 * columns as onCreate, in a different order. onUpgrade keeps existing rows only on an upgrade from
 * version 2 to versions 3 through 6, adding the newer columns in place. Every other version pair
 * drops and recreates the table. addPrefix qualifies a column name for queries that name several
 * tables.
 */
package com.bravovel.soltetra.db.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bravovel.soltetra.util.SLog;

public class MessageTable {

    public static final String[] TABLE_COLUMNS = new String[]{
            "_id",
            "quid",
            "text",
            "author_type",
            "state",
            "date_of_post",
            "technical_message",
            "server_oneoff_message",
            "author_id",
            "markValue",
            "isMarkNeeded",
            "shareRequired",
            "minimumMarkScoreForRate",
            "deleteDate",
            "isRateTypeButton",
            "rateButtonText",
            "shareText",
            "isFeedbackOn",
            "isFeedbackSent"
    };

	/**
	 * Creates the table
	 * @param database the database
	 */
    public static void onCreate(final SQLiteDatabase database) {
		// author_id declares a reference to sender._id, which SQLite checks only when foreign key
		// enforcement is on for the connection. deleteDate is a text column, while date_of_post is
		// numeric.
		String creationQueue = "create table "+
				"message_table" + "("+
				"_id string primary key, "+
				"text text not null default '',"+
				"quid text default '', " +
				"author_type text default '', "+
                "state integer default 0, " +
                "server_oneoff_message integer default 0, " +
                "date_of_post biginteger default 0, "+
                "author_id text references sender (_id ), "+
                "technical_message integer default 0,"+
                "minimumMarkScoreForRate integer default 0,"+
                "markValue integer default null,"+ //NULL is important!!
                "isMarkNeeded integer default 0,"+
                "shareRequired integer default 0,"+
                "deleteDate text default '',"+
                "isRateTypeButton integer default 0," +
                "rateButtonText text default '',"+
				"shareText text default ''," +
                "isFeedbackOn integer default 0," +
                "isFeedbackSent integer default 0"+
				");";
		database.execSQL(creationQueue);
	}

    /**
     * For example, addPrefix("text") returns "message_table.text".
     */
    public static String addPrefix(String columnName) {
        return "message_table" + "." + columnName;
    }

    private static void dropAndCreateTable(SQLiteDatabase db){
        db.execSQL("DROP TABLE IF EXISTS message_table");
        onCreate(db);
    }

	/**
	 * Upgrade the table
	 * @param db the database
	 * @param oldVersion the old version
	 * @param newVersion the new version
	 */
	public static void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        SLog.d((SenderTable.class).getName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        // Example: 2 to 3 or 4 adds only shareText, 2 to 5 also adds isFeedbackOn, and 2 to 6 adds
        // all three. A pair such as 3 to 6 takes the else branch and loses every row.
        if (oldVersion == 2 && (newVersion == 3 || newVersion == 4 || newVersion == 5 || newVersion == 6)) {
            // Any exception, such as an ALTER on a column that already exists, ends the migration
            // silently. The later ALTERs then do not run, and the table stays as it was at that
            // point.
            try {
                int count = 0;
                // Counts sqlite_master entries of type table named message_table, giving 1 if it
                // exists and 0 if not. A missing table is created fresh instead of being altered.
                Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{"message_table"});
                if (cursor != null) {
                    if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                        count = cursor.getInt(0);
                    }
                    if ((cursor != null) && (!cursor.isClosed())) {
                        cursor.close();
                    }
                }
                if (count == 0) {
                    dropAndCreateTable(db);
                } else {
                    //added from Version=3
                    db.execSQL("ALTER TABLE message_table ADD COLUMN shareText text default '';");
                    // >= 5 covers both 5 and 6, whereas isFeedbackSent below needs exactly 6.
                    if (newVersion >= 5) {
                        db.execSQL("ALTER TABLE message_table ADD COLUMN isFeedbackOn integer default 0;");
                    }
                    if (newVersion == 6) {
                        db.execSQL("ALTER TABLE message_table ADD COLUMN isFeedbackSent integer default 0;");
                    }
                }
            }
            catch (Exception e){ }

        }
        else{
            dropAndCreateTable(db);
        }
    }
}
