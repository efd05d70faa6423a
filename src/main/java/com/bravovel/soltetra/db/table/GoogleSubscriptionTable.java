/*
 * Defines the SQLite schema of google_subscription_table and rebuilds it on upgrade. TABLE_COLUMNS
 * lists its 19 columns in the same order as the create statement. Any upgrade, whatever the
 * version numbers, drops the table with all its rows and creates it empty.
 */
package com.bravovel.soltetra.db.table;

import android.database.sqlite.SQLiteDatabase;

import com.bravovel.soltetra.util.SLog;

public class GoogleSubscriptionTable  {

    public static final String[] TABLE_COLUMNS = new String[]{
            "_id",
            "origin_id",
            "googleplay_id",
            "subscription_name",
            "ordinal_number",
            "active_subscription",
            "question_count",
            "read_subscription",
            "subscription_visual_status",
            "subscription_period",
            "first_subs_desc_line",
            "second_subs_desc_line",
            "third_subs_desc_line",
            "select_astrologer",
            "increase_quest_length",
            "delete_date",
            "price",
            "replace_product_ids",
            "discount_description"
    };

    /**
     * Plain create table fails if the table already exists, which is why dropAndCreateTable
     * removes it first. Flag and count columns are integers defaulting to 0, text columns default
     * to '', and delete_date defaults to 0.
     */
    public static void onCreate(final SQLiteDatabase database) {
        String creationQueue = "create table "+
                "google_subscription_table" + "("+
                "_id string primary key, "+
                "origin_id integer default 0, "+
                "googleplay_id text default '', " +
                "subscription_name text default '', " +
                "ordinal_number integer default 0, " +
                "active_subscription integer default 0, " +
                "question_count integer default 0, " +
                "read_subscription integer default 0, " +
                "subscription_visual_status text default '', " +
                "subscription_period text default '', " +
                "first_subs_desc_line text default '', " +
                "second_subs_desc_line text default '', " +
                "third_subs_desc_line text default '', " +
                "select_astrologer integer default 0, " +
                "increase_quest_length integer default 0, " +
                "delete_date long default 0, " +
                "price text default '', " +
                "replace_product_ids text default '', " +
                "discount_description text default ''" +
                ");";


        database.execSQL(creationQueue);
    }


    /**
     * IF EXISTS lets the drop succeed even on a database where the table was never created.
     */
    private static void dropAndCreateTable(SQLiteDatabase db){
        db.execSQL("DROP TABLE IF EXISTS google_subscription_table");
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
        dropAndCreateTable(db);
    }

}
