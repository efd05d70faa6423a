/*
 * Defines employee_profile_table and refills it from a list of PublicEmployeeProfile objects.
 * TABLE_COLUMNS names the twelve columns that onCreate creates, in the same order.
 * saveEmployeeProfilesToDb runs its work inside DbHelper.doWithDatabase. It drops and recreates
 * the table on the database handed to its action, then inserts each profile through the
 * application's content resolver rather than through that database. Every upgrade discards the
 * stored rows.
 */
package com.bravovel.soltetra.db.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.bravovel.soltetra.SoltetraApplication;
import com.bravovel.soltetra.db.DbHelper;
import com.bravovel.soltetra.db.contentprovider.SoltetraContentProvider;
import com.bravovel.soltetra.network.pojos.PublicEmployeeProfile;
import com.bravovel.soltetra.util.SLog;

import java.util.List;

public class EmployeeProfileTable {
    public static final String[] TABLE_COLUMNS = new String[]{
            "_id",
            "delete_date",
            "expertise",
            "c_id",
            "midname",
            "name",
            "photo_id",
            "profile_for_sel",
            "profile_type",
            "rank",
            "status",
            "surname",
    };

    /**
     * Plain create table throws if the table already exists, so callers drop it first, as
     * dropAndCreateTable does. Text columns default to '', numeric ones to 0, and delete_date to
     * null.
     */
    public static void onCreate(final SQLiteDatabase database) {
        String creationQueue = "create table "+
                "employee_profile_table" + "("+
                "_id string primary key, "+
                "delete_date text default null,"+
                "expertise text default '', " +
                "c_id long default 0, " +
                "midname text default '', " +
                "name text default '', " +
                "photo_id long default 0, " +
                "profile_for_sel integer default 0, " +
                "profile_type text default '', " +
                "rank float default 0, " +
                "status text default '', " +
                "surname text default ''" +
                ");";
        database.execSQL(creationQueue);
    }


    /**
     * Shared by the save path; dropping before creating means every stored profile is lost.
     */
    private static void dropAndCreateTable(SQLiteDatabase db){
        db.execSQL("DROP TABLE IF EXISTS employee_profile_table");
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
        db.execSQL("DROP TABLE IF EXISTS employee_profile_table");
        onCreate(db);
    }


    /**
     * Replaces the whole table, because the drop happens before any insert. An empty list leaves
     * the table empty and returns false. The result is true as soon as one insert returned a
     * non-null Uri, even if others failed.
     */
    public static boolean saveEmployeeProfilesToDb(
            final Context context,
            final List<PublicEmployeeProfile> publicEmployeeProfiles
    ){
        boolean appSettingsDbSaved = DbHelper.doWithDatabase(new DbHelper.Action<Boolean>() {
            @Override
            public Boolean execute(SQLiteDatabase db) {
                //delete old values
                dropAndCreateTable(db);
                int insertedRowsNumber = 0;
                for (int i = 0; i < publicEmployeeProfiles.size(); i++) {
                    final PublicEmployeeProfile eachPublicEmployeeProfile = publicEmployeeProfiles.get(i);
                    ContentValues contentValues = new ContentValues();
                    // Missing optional fields are not put at all: a null delete date leaves
                    // delete_date null, and a null profile type or status leaves ''. The date is
                    // stored as epoch milliseconds.
                    if (eachPublicEmployeeProfile.getDeleteDate() != null ){
                        contentValues.put("delete_date", eachPublicEmployeeProfile.getDeleteDate().getTime());
                    }
                    contentValues.put("expertise", eachPublicEmployeeProfile.getExpertise());
                    // The profile's own id goes to c_id; no value is put into _id here.
                    contentValues.put("c_id", eachPublicEmployeeProfile.getId());
                    contentValues.put("midname", eachPublicEmployeeProfile.getMidname());
                    contentValues.put("name", eachPublicEmployeeProfile.getName());
                    contentValues.put("photo_id", eachPublicEmployeeProfile.getPhotoId());
                    // A boolean is put into the integer column profile_for_sel.
                    contentValues.put("profile_for_sel", eachPublicEmployeeProfile.isProfileForSelection());
                    if(eachPublicEmployeeProfile.getProfileType()!=null) {
                        contentValues.put("profile_type", eachPublicEmployeeProfile.getProfileType().name());
                    }
                    contentValues.put("rank", eachPublicEmployeeProfile.getRank());
                    if (eachPublicEmployeeProfile.getStatus()!=null) {
                        contentValues.put("status", eachPublicEmployeeProfile.getStatus().name());
                    }
                    contentValues.put("surname", eachPublicEmployeeProfile.getSurname());
                    // A null Uri from the resolver counts as a failed insert and does not raise
                    // the counter.
                    Uri uri = SoltetraApplication.getInstance().getContentResolver().insert(SoltetraContentProvider.CONTENT_EMPLOYEE_PROFILE_URI, contentValues);
                    if(uri!=null){
                        insertedRowsNumber++;
                    }
                }
                if (insertedRowsNumber >0) {
                    return true;
                }else {
                    return false;
                }

            }
        });
        return appSettingsDbSaved;
    }
}
