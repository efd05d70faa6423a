/*
 * Holds one employee profile as a value object with no setters and loads such profiles from the
 * local SQLite table employee_profile_table. The two static readers each pass an Action to
 * DbHelper.readFromDatabase, and each Action queries only rows whose delete_date is null.
 * readEmployeeProfilesFromDB maps every row through getPublicEmployeeProfile, which turns column
 * values into Date, boolean and enum fields. The nested enums turn stored strings back into
 * constants and give null for unknown text. equals and hashCode cover all eleven fields, so two
 * profiles match only when every field agrees.
 */
package com.bravovel.soltetra.network.pojos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bravovel.soltetra.db.DbConvertUtil;
import com.bravovel.soltetra.db.DbHelper;
import com.bravovel.soltetra.util.SLog;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class PublicEmployeeProfile implements Serializable {
    private static final String TAG = "PublicEmployeeProfile";

    public enum ProfileType {
        FAVORITE("FAVORITE"),
        OTHER("OTHER");
        private final String profileType;

        ProfileType(String profileType) {
            this.profileType = profileType;
        }

        /**
         * Matches on the constant's name(), not on the stored string field, and the match is
         * case-sensitive: "favorite" or null logs a warning and returns null, and that null
         * becomes the profile's type.
         */
        public static ProfileType of(String name) {
            if (FAVORITE.name().equals(name)) return FAVORITE;
            if (OTHER.name().equals(name)) return OTHER;
            SLog.w("ProfileType", "Invalid ProfileType name: " + name);
            return null;
        }
    }

    public enum ProfileStatus {
        ONLINE("ONLINE"),
        OFFLINE("OFFLINE");
        private final String profileStatus;

        ProfileStatus(String profileStatus) {
            this.profileStatus = profileStatus;
        }

        /**
         * Same lookup as ProfileType.of: an exact, case-sensitive match on the constant name, with
         * a warning logged and null returned for any other input, including null.
         */
        public static ProfileStatus of(String name) {
            if (ONLINE.name().equals(name)) return ONLINE;
            if (OFFLINE.name().equals(name)) return OFFLINE;
            SLog.w("ProfileStatus", "Invalid ProfileType name: " + name);
            return null;
        }
    }

    /**
     * Set only when the stored delete_date is positive; null means the row is not marked deleted.
     */
    private Date deleteDate;
    private String expertise;
    private long id;
    private String midname;
    private String name;
    private long photoId;
    private boolean profileForSelection;
    private ProfileType profileType;
    /**
     * Compared with Float.compare in equals, so NaN equals NaN while 0.0f and -0.0f count as
     * different.
     */
    private float rank;
    private ProfileStatus status;
    private String surname;

    public PublicEmployeeProfile(
            Date deleteDate,
            String expertise,
            long id,
            String midname,
            String name,
            long photoId,
            boolean profileForSelection,
            ProfileType profileType,
            float rank,
            ProfileStatus status,
            String surname) {
        this.deleteDate = deleteDate;
        this.expertise = expertise;
        this.id = id;
        this.midname = midname;
        this.name = name;
        this.photoId = photoId;
        this.profileForSelection = profileForSelection;
        this.profileType = profileType;
        this.rank = rank;
        this.status = status;
        this.surname = surname;
    }

    public final Date getDeleteDate() {
        return deleteDate;
    }

    public final String getExpertise() {
        return expertise;
    }

    public final long getId() {
        return id;
    }

    public final String getMidname() {
        return midname;
    }

    public final String getName() {
        return name;
    }

    public final long getPhotoId() {
        return photoId;
    }

    public final boolean isProfileForSelection() {
        return profileForSelection;
    }

    public final ProfileType getProfileType() {
        return profileType;
    }

    public final float getRank() {
        return rank;
    }

    public final ProfileStatus getStatus() {
        return status;
    }

    public final String getSurname() {
        return surname;
    }

    @Override
    public String toString() {
        return "PublicEmployeeProfile{" +
                "deleteDate=" + deleteDate +
                ", expertise='" + expertise + '\'' +
                ", id=" + id +
                ", midname='" + midname + '\'' +
                ", name='" + name + '\'' +
                ", photoId=" + photoId +
                ", profileForSelection=" + profileForSelection +
                ", profileType=" + profileType +
                ", rank=" + rank +
                ", status=" + status +
                ", surname='" + surname + '\'' +
                '}';
    }

    /**
     * Returns rows not marked deleted, in whatever order the query yields, since no ORDER BY is
     * given; an empty table gives an empty list rather than null.
     */
    public static List<PublicEmployeeProfile> readEmployeeProfilesFromDB() {
        return DbHelper.readFromDatabase(new DbHelper.Action<List<PublicEmployeeProfile>>() {
            @Override
            public List<PublicEmployeeProfile> execute(SQLiteDatabase db) {
                SLog.d(TAG, "Read PublicEmployeeProfiles from BD on thread: " + Thread.currentThread().getName());
                List<PublicEmployeeProfile> employeeProfiles = new LinkedList<>();
                // A null columns argument selects every column, which getPublicEmployeeProfile
                // needs because it looks up each column by name.
                Cursor cursor = db.query("employee_profile_table", null,
                        "delete_date is null", null, null, null, null);
                try {
                    // moveToFirst is false for an empty result, which skips the do-while loop so
                    // no row is read from an invalid position.
                    if (cursor.moveToFirst()) {
                        do {
                            PublicEmployeeProfile employeeProfile = getPublicEmployeeProfile(cursor);
                            if (employeeProfile != null) {
                                employeeProfiles.add(employeeProfile);
                            }
                        } while (cursor.moveToNext());
                    }
                } finally {
                    // Closing in finally frees the cursor even when reading a row throws, for
                    // example when a column is missing.
                    cursor.close();
                }
                return employeeProfiles;
            }
        });
    }

    /**
     * Uses the same delete_date filter as readEmployeeProfilesFromDB, so true here means that
     * method would return an empty list.
     */
    public static boolean isEmptyListFromDb() {
        return DbHelper.readFromDatabase(new DbHelper.Action<Boolean>() {
            @Override
            public Boolean execute(SQLiteDatabase db) {
                SLog.d(TAG, "Read count of PublicEmployeeProfiles from BD on thread: " + Thread.currentThread().getName());
                Cursor cursor = db.query("employee_profile_table", null,
                        "delete_date is null", null, null, null, null);
                try {
                    int count = cursor.getCount();
                    return count == 0;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    /**
     * Reads the row the cursor is on now, so the caller must position the cursor first. Each
     * lookup uses getColumnIndexOrThrow, so a missing column raises IllegalArgumentException
     * rather than reading a wrong index.
     */
    private static PublicEmployeeProfile getPublicEmployeeProfile(Cursor cursor) {
        long deleteDateInt = cursor.getLong(cursor.getColumnIndexOrThrow("delete_date"));
        // The date is stored as epoch milliseconds: 1500000000000 becomes a Date, while 0 or any
        // negative value maps to null.
        Date deleteDate = deleteDateInt > 0 ? new Date(deleteDateInt) : null;
        String expertise = cursor.getString(cursor.getColumnIndexOrThrow("expertise"));
        long id = cursor.getLong(cursor.getColumnIndexOrThrow("c_id"));
        String midName = cursor.getString(cursor.getColumnIndexOrThrow("midname"));
        String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        long photo = cursor.getLong(cursor.getColumnIndexOrThrow("photo_id"));
        boolean profileForSel = DbConvertUtil.convertIntToBoolean(cursor.getInt(cursor.getColumnIndexOrThrow("profile_for_sel")));
        // Unknown profile_type or status text gives null here rather than an exception, so the
        // profile is still built.
        ProfileType profileType = ProfileType.of(cursor.getString(cursor.getColumnIndexOrThrow("profile_type")));
        float rank = cursor.getFloat(cursor.getColumnIndexOrThrow("rank"));
        ProfileStatus status = ProfileStatus.of(cursor.getString(cursor.getColumnIndexOrThrow("status")));
        String surname = cursor.getString(cursor.getColumnIndexOrThrow("surname"));
        return new PublicEmployeeProfile(deleteDate, expertise, id, midName, name, photo, profileForSel, profileType, rank, status, surname);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PublicEmployeeProfile)) return false;

        PublicEmployeeProfile that = (PublicEmployeeProfile) o;

        if (id != that.id) return false;
        if (photoId != that.photoId) return false;
        if (profileForSelection != that.profileForSelection) return false;
        if (Float.compare(that.rank, rank) != 0) return false;
        if (deleteDate != null ? !deleteDate.equals(that.deleteDate) : that.deleteDate != null)
            return false;
        if (expertise != null ? !expertise.equals(that.expertise) : that.expertise != null)
            return false;
        if (midname != null ? !midname.equals(that.midname) : that.midname != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        // Enum constants are singletons, so an identity check is enough and also handles null on
        // either side.
        if (profileType != that.profileType) return false;
        if (status != that.status) return false;
        return surname != null ? surname.equals(that.surname) : that.surname == null;

    }

    @Override
    public int hashCode() {
        int result = deleteDate != null ? deleteDate.hashCode() : 0;
        result = 31 * result + (expertise != null ? expertise.hashCode() : 0);
        // Folds the 64-bit id into 32 bits by XORing its two halves: id 0x100000005 gives 1 ^ 5 =
        // 4.
        result = 31 * result + (int) (id ^ (id >>> 32));
        result = 31 * result + (midname != null ? midname.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (int) (photoId ^ (photoId >>> 32));
        result = 31 * result + (profileForSelection ? 1 : 0);
        result = 31 * result + (profileType != null ? profileType.hashCode() : 0);
        // -0.0f compares equal to +0.0f here, so both zeros hash to 0. Equals treats them as
        // different, but the hash contract still holds because equal objects still get equal
        // hashes.
        result = 31 * result + (rank != +0.0f ? Float.floatToIntBits(rank) : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (surname != null ? surname.hashCode() : 0);
        return result;
    }
}
