/*
 * Keeps app and user state in Android SharedPreferences behind static getters and setters that
 * share no fields, only keys inside two preference files. Most keys live in the application's
 * default preferences from getPreferences(). The CUID is kept in a separate private file from
 * getBackupPreferences(), while its "sent" flag stays in the default file. Composite objects
 * (credits, push settings, the current horoscope, content status) are spread across prefixed keys
 * and rebuilt field by field on read. Some getters also write: birth date and time move legacy
 * values into "v2_" keys, getCUID copies a CUID into the backup file, and getCreationDate stores
 * its first result.
 */
package com.bravovel.soltetra.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.bravovel.soltetra.SoltetraApplication;
import com.bravovel.soltetra.network.pojos.ContentStatus;
import com.bravovel.soltetra.network.pojos.CreditsInfo;
import com.bravovel.soltetra.network.pojos.CustomerProfileInfo;
import com.bravovel.soltetra.network.pojos.Horoscope;
import com.bravovel.soltetra.network.pojos.PushInfo;

import java.io.File;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.Instant;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Holds no instance state; every call fetches the preferences object again. After apply() the
 * in-memory values change at once, so a read in the same process sees a write even before it
 * reaches disk.
 */
public class SharedPreferencesUtil {

    /**
     * Log tag for most SLog calls here; the CUID methods and setIsAuthorized log under other tags.
     */
    private static final String TAG = "ARCH";

    /**
     * Name of the private preferences file that, within this class, holds only the "CUID" key.
     */
    private static final String BACKUP_PREFERENCES_KEY = "soltetra_backup_data";

    /**
     * Package-private so other helpers in this package can reach the same file. MODE_PRIVATE
     * limits access to this app's own user id.
     */
    static SharedPreferences getBackupPreferences() {
        // Needs SoltetraApplication to be initialised. All accessors in this class go through these
        // two methods.
        Context context = SoltetraApplication.getInstance();
        return context.getSharedPreferences(BACKUP_PREFERENCES_KEY, Context.MODE_PRIVATE);
    }

    /**
     * Returns the default preferences file for the application context, the store behind nearly
     * every accessor here.
     */
    static SharedPreferences getPreferences() {
        Context context = SoltetraApplication.getInstance();
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * A null or empty timestamp is ignored and the stored value stays. To go back to the start
     * value, use resetTimestamp instead.
     */
    public static void setTimestamp(final String timestamp) {
        if (!TextUtils.isEmpty(timestamp)) {
            SharedPreferences preferences = getPreferences();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("timestamp", timestamp);
            editor.apply();
        }
    }

    /**
     * When nothing is stored, this returns the same text that resetTimestamp writes, so callers
     * cannot tell "never set" from "reset".
     */
    public static String getTimestamp() {
        SharedPreferences preferences = getPreferences();
        return preferences.getString("timestamp", "1980-01-01T01:00:00");
    }

    public static void resetTimestamp() {
        // This literal must match the default in getTimestamp, or a reset value would no longer
        // look the same as an unset one.
        final String oldTimestamp = "1980-01-01T01:00:00";
        SharedPreferencesUtil.setTimestamp(oldTimestamp);
    }

    /**
     * Null or empty input is ignored, so a stored product is never cleared through this method.
     */
    public static void setProduct(final String product) {
        if (!TextUtils.isEmpty(product)) {
            SharedPreferences preferences = getPreferences();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("product", product);
            editor.apply();
        }
    }

    /**
     * The caller chooses the fallback, so its result can be null only if null is passed in.
     */
    public static String getProduct(String defaultProduct) {
        SharedPreferences preferences = getPreferences();
        return preferences.getString("product", defaultProduct);
    }

    /**
     * Returns null until setCurrentDeviceId stores a non-null value.
     */
    public static String getCurrentDeviceId() {
        SharedPreferences preferences = getPreferences();
        return preferences.getString("device_id", null);
    }

    /**
     * Passing null is the same as removing the key on an Android editor, so getCurrentDeviceId
     * then returns null.
     */
    public static void setCurrentDeviceId(final String deviceId) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("device_id", deviceId);
        editor.apply();
    }

    public static String getSecondaryDeviceId() {
        SharedPreferences preferences = getPreferences();
        return preferences.getString("sec_device_id", null);
    }

    /**
     * As with the primary id, null removes "sec_device_id" and the getter returns null again.
     */
    public static void setSecondaryDeviceId(final String deviceId) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("sec_device_id", deviceId);
        editor.apply();
    }

    /**
     * The count is stored as given, with no range check, so a negative number can be saved.
     */
    public static void setCountOfFreeQuestions(final int count) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("count_of_free_questions", count);
        editor.apply();
    }

    public static int getCountOfFreeQuestions() {
        SharedPreferences preferences = getPreferences();
        return preferences.getInt("count_of_free_questions", 0);
    }

    /**
     * Reads the same key and default as getCountOfFreeQuestions. A stored 0, -1 or a missing key
     * all give false, and 1 gives true.
     */
    public static boolean freeQuestionsExist() {
          return getPreferences().getInt("count_of_free_questions", 0) > 0;
    }

    /**
     * Null removes "first_name", and getName then returns the empty string.
     */
    public static void setName(final String name) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("first_name", name);
        editor.apply();
        SLog.d(TAG, "set Prefs name" + name);
    }

    public static String getName() {
        SharedPreferences preferences = getPreferences();
        return preferences.getString("first_name", "");
    }

    /**
     * The enum is stored as its toString() text and read back through Gender.of, so those two must
     * stay matched. Null removes the key.
     */
    public static void setGender(final CustomerProfileInfo.Gender gender) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("gender", gender != null ? gender.toString() : null);
        editor.apply();
        SLog.d(TAG, "set Prefs gender" + gender);
    }

    /**
     * With no stored gender, Gender.of receives null.
     */
    public static CustomerProfileInfo.Gender getGender() {
        SharedPreferences preferences = getPreferences();
        return CustomerProfileInfo.Gender.of(preferences.getString("gender", null));
    }

    /**
     * Null removes the key, and getCountry then gives "". This differs from getCity, whose default
     * is null.
     */
    public static void setCountry(final String country) {
        SLog.d(TAG, "setCountry " + country);
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("country", country);
        editor.apply();
    }

    public static String getCountry() {
        SharedPreferences preferences = getPreferences();
        return preferences.getString("country", "");
    }

    /**
     * Null and the literal "0" are ignored and the stored code stays. Any other text, the empty
     * string included, replaces it.
     */
    public static void setInvitationCode(final String invitationCode) {
        if (invitationCode == null || "0".equals(invitationCode)) {
            return;
        }
        SLog.d(TAG, "setInvitationCode " + invitationCode);
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("invitation_code", invitationCode);
        editor.apply();
    }

    public static String getInvitationCode() {
        SharedPreferences preferences = getPreferences();
        return preferences.getString("invitation_code", null);
    }

    /**
     * Only null is ignored. An empty string is stored.
     */
    public static void setInvitationUrl(final String invitationUrl) {
        if (invitationUrl == null) {
            return;
        }
        SLog.d(TAG, "setInviteUrl " + invitationUrl);
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("invitation_url", invitationUrl);
        editor.apply();
    }

    public static String getInvitationUrl() {
        SharedPreferences preferences = getPreferences();
        return preferences.getString("invitation_url", null);
    }

    public static void setCity(final String city) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("city", city);
        editor.apply();
        SLog.d(TAG, "set Prefs city" + city);
    }

    /**
     * Defaults to null, unlike getCountry and getName, which default to "".
     */
    public static String getCity() {
        SharedPreferences preferences = getPreferences();
        return preferences.getString("city", null);
    }

    /* Set to true by default. */
    public static void setFillProfileBeforeTyping(final boolean fillProfileBeforeTyping) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("fill_profile_before_typing", fillProfileBeforeTyping);
        editor.apply();
    }

    /**
     * A missing key reads as true, so profile filling is required until it is explicitly set to
     * false.
     */
    public static boolean getFillProfileBeforeTyping() {
        SharedPreferences preferences = getPreferences();
        return preferences.getBoolean("fill_profile_before_typing", true);
    }

    public static void setMessageLengthCounterEnable(final boolean enable) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("message_length_counter", enable);
        editor.apply();
    }

    /**
     * A missing key reads as false, so the counter stays off until it is enabled.
     */
    public static boolean getMessageLengthCounterEnable() {
        SharedPreferences preferences = getPreferences();
        return preferences.getBoolean("message_length_counter", false);
    }

    /**
     * Writes ISO "yyyy-MM-dd" text. Null removes "v2_birth_date", so a later getBirthDate goes
     * back to the legacy "birth_time" entry if it is still stored.
     */
    public static void setBirthDate(final LocalDate birthDate) {
        SharedPreferences.Editor editor = SharedPreferencesUtil.getPreferences().edit();
        if (birthDate == null) {
            editor.putString("v2_birth_date", null);
        } else {
            String bd = birthDate.toString(ISODateTimeFormat.date());
            editor.putString("v2_birth_date", bd);
        }
        editor.apply();
    }

    /**
     * Prefers "v2_birth_date". Without it, the method parses the legacy "birth_time" date-time and
     * stores both halves under the v2 keys. For example, legacy "1990-05-17T08:30:00" returns
     * 1990-05-17 and saves date 1990-05-17 and time 08:30:00. Unlike getBirthTime, this path does
     * not check "birth_time_filled".
     */
    public static LocalDate getBirthDate() {
        LocalDate result = null;
        String dvalue = SharedPreferencesUtil.getPreferences().getString("v2_birth_date", null);
        if (dvalue == null) {
            // Migrate data from older version
            String birthTime = SharedPreferencesUtil.getPreferences().getString("birth_time", null);
            if (birthTime != null) {
                try {
                    // Malformed legacy text throws IllegalArgumentException, which is caught. The
                    // result stays null and nothing is rewritten, so every later call tries the
                    // parse again.
                    LocalDateTime v = LocalDateTime.parse(birthTime);
                    result = v.toLocalDate();
                    LocalTime time = v.toLocalTime();

                    // After this write, later calls take the v2 branch and no longer read the
                    // legacy key.
                    SharedPreferencesUtil.setBirthDate(result);
                    SharedPreferencesUtil.setBirthTime(time);
                } catch (IllegalArgumentException ignored) {
                }
            }
        } else {
            try {
                // A malformed v2 value gives null instead of an exception, and the bad value stays
                // stored.
                result = LocalDate.parse(dvalue);
            } catch (IllegalArgumentException err) {
                // invalid value, do nothing
            }
        }
        return result;
    }

    /**
     * timeNoMillis drops milliseconds, so a time read back through getBirthTime can be up to a
     * second earlier than the one stored. Null removes "v2_birth_time".
     */
    public static void setBirthTime(final LocalTime birthTime) {
        SharedPreferences.Editor editor = SharedPreferencesUtil.getPreferences().edit();
        if (birthTime == null) {
            editor.putString("v2_birth_time", null);
        } else {
            String bt = birthTime.toString(ISODateTimeFormat.timeNoMillis());
            editor.putString("v2_birth_time", bt);
        }
        editor.apply();
    }

    /**
     * Reads "v2_birth_time" first. The legacy "birth_time" value is used only when
     * "birth_time_filled" is true, so a legacy date without that flag gives a null time here, even
     * though getBirthDate may still migrate it.
     */
    public static LocalTime getBirthTime() {
        LocalTime result = null;
        String dvalue = SharedPreferencesUtil.getPreferences().getString("v2_birth_time", null);
        if (dvalue == null) {
            // Migrate data from older version
            boolean birthTimeIsFilled = SharedPreferencesUtil.getPreferences().getBoolean("birth_time_filled", false);
            if (birthTimeIsFilled) {
                String birthTime = SharedPreferencesUtil.getPreferences().getString("birth_time", null);
                if (birthTime != null) {
                    try {
                        LocalDateTime v = LocalDateTime.parse(birthTime);
                        LocalDate date = v.toLocalDate();
                        // Same split as in getBirthDate. For "1990-05-17T08:30:00" this returns
                        // 08:30 and stores both v2 keys.
                        result = v.toLocalTime();

                        SharedPreferencesUtil.setBirthDate(date);
                        SharedPreferencesUtil.setBirthTime(result);
                    } catch (IllegalArgumentException ignored) {
                    }
                }
            }
        } else {
            try {
                // A malformed stored time gives null, and the value is left in place.
                result = LocalTime.parse(dvalue);
            } catch (IllegalArgumentException err) {
                // invalid value, do nothing
            }
        }
        return result;
    }

    public static boolean isFirstLaunch() {
        SharedPreferences preferences = getPreferences();
        // A missing key reads as true, so every launch counts as the first until
        // registerFirstLaunch runs.
        return preferences.getBoolean("first_launch", true);
    }

    /**
     * Writes false; no method in this class sets the flag back to true.
     */
    public synchronized static void registerFirstLaunch() {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("first_launch", false);
        editor.apply();
    }

    /**
     * False until setIsAuthorized runs; nothing in this class clears it.
     */
    public synchronized static boolean isAuthorized() {
        return getPreferences().getBoolean("is_authorized", false);
    }

    public static void setIsAuthorized() {
        SLog.d("RESTOREBUG", "Set is Authorized");
        getPreferences().edit().putBoolean("is_authorized", true).apply();
    }

    /**
     * A missing key means the birth date is treated as accurate.
     */
    public static boolean getIsBirthDateAccurate() {
        SharedPreferences preferences = getPreferences();
        return preferences.getBoolean("accurate", true);
    }

    public static void setBirthDateIsAccurate(final boolean isAccurate) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("accurate", isAccurate);
        editor.apply();
        SLog.d(TAG, "set Prefs isAccurate" + isAccurate);
    }

    /**
     * Copies a server profile into local keys. Null or blank (all-whitespace) text fields leave
     * the stored value alone, so partial profiles do not erase data. A null info only logs.
     */
    public static void setUserData(CustomerProfileInfo info) {
        SLog.d(TAG, "setUserData ");

        if (info != null) {
            // Trimmed length is checked, but the untrimmed id is stored, so " 42 " is saved with
            // its spaces.
            if (info.getId() != null && info.getId().trim().length() != 0) {
                setId(info.getId());
            }
            if (info.getCountry() != null && info.getCountry().trim().length() != 0) {
                setCountry(info.getCountry());
            }
            if (info.getUsername() != null && info.getUsername().trim().length() != 0) {
                setName(info.getUsername());
            }
            if (info.getCity() != null && info.getCity().trim().length() != 0) {
                setCity(info.getCity());
            }
            if ((info.getGender() != null)) {
                setGender(info.getGender());
            }
            // Written on every non-null profile, with no presence check, so the server value
            // always replaces the local one.
            setBirthDateIsAccurate(info.isAccurate());

            // The text is parsed as a Joda LocalDateTime and split into time and date. For
            // example, "1990-05-17T08:30:00" stores time 08:30:00 and date 1990-05-17.
            final String bitrhDateIso8061 = info.getBitrhDateIso8061();
            if (bitrhDateIso8061 != null && !bitrhDateIso8061.trim().isEmpty()) {
                try {
                    final LocalDateTime dt = LocalDateTime.parse(bitrhDateIso8061);
                    setBirthTime(dt.toLocalTime());
                    setBirthDate(dt.toLocalDate());
                } catch (final IllegalArgumentException e) {
                    // On a parse failure, neither birth key is written, so earlier values survive.
                    SLog.e(TAG, "Unparsable birth date from server: " + bitrhDateIso8061, e);
                }
            }
        } else {
            SLog.d(TAG, " Profile data empty");
        }
    }

    public static Uri getCustomerAva() {
        SharedPreferences preferences = getPreferences();
        String path = preferences.getString("ava_path", null);
        Uri uri = null;
        if (path != null) {
            if (path.startsWith("/")) {
                path = "file://" + path;
            }
            uri = Uri.parse(path);
        }
        if (uri != null) {
            File file = new File(uri.getPath());
            if (!file.exists() || !file.canRead()) {
                // If the file exists but cannot be read, the uri is dropped only for a regular
                // file; an unreadable directory path is still returned.
                if (file.isFile() || (!file.exists() && "file".equals(uri.getScheme()))) {
                    uri = null;
                }
            }
        }
        return uri;
    }

    /**
     * Null is ignored, so the avatar cannot be cleared through this method.
     */
    public static void setCustomerAva(final Uri customerAvaUri) {
        if (customerAvaUri != null) {
            SharedPreferences preferences = getPreferences();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("ava_path", customerAvaUri.toString());
            editor.apply();
        }
    }

    /**
     * Writes the "id_user" key, which is separate from "id_customer" used by setCustomerId.
     */
    public static void setId(final String id) {
        SLog.d(TAG, "setCountry " + id);
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("id_user", id);
        editor.apply();
    }

    /**
     * Null or zero-length ids are ignored. A whitespace-only id is still stored.
     */
    public static void setCustomerId(final String customerId) {
        if (customerId == null || customerId.length() == 0) {
            return;
        }

        SLog.d(TAG, "setCustomerId " + customerId);
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("id_customer", customerId);
        editor.apply();
    }

    /**
     * Returns "" rather than null when no customer id is stored.
     */
    public static String getCustomerId() {
        SharedPreferences preferences = getPreferences();
        return preferences.getString("id_customer", "");
    }

    /**
     * The token and the write time go into one editor, so both land together. A null token removes
     * "device_token" but still updates "device_token_updated".
     */
    public static void setDeviceToken(final String deviceToken) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("device_token", deviceToken);
        // Joda's clock is used here, so a fixed time set through DateTimeUtils in tests also fixes
        // this timestamp.
        editor.putLong("device_token_updated", DateTimeUtils.currentTimeMillis());
        editor.apply();
    }

    /**
     * With no stored time, this returns the epoch instant (0 ms), so the token age looks very
     * large.
     */
    public static Instant getDeviceTokenUpdateTimestamp() {
        SharedPreferences preferences = getPreferences();
        return new Instant(preferences.getLong("device_token_updated", 0));
    }

    public static String getDeviceToken() {
        SharedPreferences preferences = getPreferences();
        return preferences.getString("device_token", null);
    }

    public static void setAppVersion(final String applicationVersion) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("application_version", applicationVersion);
        editor.apply();
    }

    public static String getAppVersion() {
        SharedPreferences preferences = getPreferences();
        return preferences.getString("application_version", null);
    }

    public static void setAppStoreCountry(final String ipCountry) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("app_store_country", ipCountry);
        editor.apply();
    }

    public static String getAppStoreCountry() {
        SharedPreferences preferences = getPreferences();
        return preferences.getString("app_store_country", null);
    }

    /*
    The CUID itself is kept in the backup preferences, while the "sent" flag
    lives in the default preferences. A new CUID is only accepted when there is
    no old one or the old one was already sent.
     */
    private static boolean checkIsCuidSend() {
        // A missing flag reads as false, so a freshly stored CUID counts as not yet sent.
        return getPreferences().getBoolean("cuid_send", false);
    }

    /**
     * After this, the next setCUID call may replace the stored CUID.
     */
    public static void markCuidSend() {
        SLog.i("SharedPreferencesUtil", "Mark cuid as sent");
        getPreferences().edit().putBoolean("cuid_send", true).apply();
    }

    /**
     * Three separate apply() calls over two files: the new CUID, a cleared sent flag, and
     * profile_was_sent set to false. Passing null removes the CUID key.
     */
    private static void innerSetCUID(final String cuid) {
        getBackupPreferences().edit().putString("CUID", cuid).apply();
        getPreferences().edit().putBoolean("cuid_send", false).apply();
        setProfileWasSent(false);
    }

    /**
     * Example: CUID "A" is stored and not sent; setCUID("B") is refused and "A" stays. After
     * markCuidSend, setCUID("B") stores "B" and clears the flag again.
     */
    public static void setCUID(final String cuid) {
        // getCUID can migrate a CUID found only in the default file, and that migration clears
        // "cuid_send", so the new value is then refused until markCuidSend is called.
        String oldCuid = getCUID();
        boolean wasOldCuidSend = checkIsCuidSend();

        if (oldCuid == null || wasOldCuidSend) {
            SLog.i("SharedPreferencesUtil", "Save new cuid: " + cuid + ", old cuid " + oldCuid);
            innerSetCUID(cuid);
        } else {
            SLog.i("SharedPreferencesUtil", "Can't save new cuid, because has old not sent cuid");
        }
    }

    /**
     * The backup file comes first. The default file is read only when the backup has no CUID.
     */
    public static String getCUID() {
        String cuid = getBackupPreferences().getString("CUID", null);
        if (cuid == null) {
            cuid = getPreferences().getString("CUID", null); // fall back to the CUID stored in the default preferences
            if (cuid != null) {
                // Copying into the backup goes through innerSetCUID, so it also marks the CUID and
                // the profile as not sent. The default-file copy is left in place.
                innerSetCUID(cuid);
            }
        }
        return cuid;
    }

    /**
     * On the first call, stores the current time as Joda's ISO text with its offset. Every later
     * call returns that same stored text.
     */
    public static String getCreationDate() {
        SharedPreferences preferences = getPreferences();
        String creationDate = preferences.getString("creation_date", null);
        if (creationDate == null) {
            creationDate = DateTime.now().toString();
            SharedPreferencesUtil.getPreferences().edit().putString("creation_date", creationDate).apply();
        }
        return creationDate;
    }

    public static void resetUnreadMessagesCount() {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("unread_msgs_count", 0);
        editor.apply();
    }

    public static int incrementAndGetUnreadMessagesCount() {
        // Read, add one, write. A missing key counts as 0, so the first call returns 1; a stored 2
        // becomes and returns 3.
        int count = SharedPreferencesUtil.getPreferences().getInt("unread_msgs_count", 0) + 1;
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("unread_msgs_count", count);
        editor.apply();
        return count;
    }

    public static void setHasNonCosumedPurchases(final boolean hasNonCosumedPurchases) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("has_non_consumed_purchases", hasNonCosumedPurchases);
        editor.apply();
    }

    /**
     * Returns false without touching preferences when the application instance is null, so, unlike
     * the other getters, it can be called before initialisation.
     */
    public static boolean isHasNonCosumedPurchases() {
        return SoltetraApplication.getInstance() != null &&
                getPreferences().getBoolean("has_non_consumed_purchases", false);
    }

    /**
     * Only sets true; nothing in this class writes false to "profile_was_filled".
     */
    public static void setProfileWasFilled() {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("profile_was_filled", true);
        editor.apply();
    }

    public static boolean getProfileWasFilled() {
        SharedPreferences preferences = getPreferences();
        return preferences.getBoolean("profile_was_filled", false);
    }

    public static void setProfileWasSent(final boolean isProfileSent) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("profile_was_sent", isProfileSent);
        editor.apply();
    }

    public static boolean getProfileWasSent() {
        SharedPreferences preferences = getPreferences();
        // A missing key reads as true. innerSetCUID writes false whenever a CUID is stored.
        return preferences.getBoolean("profile_was_sent", true);
    }

    /**
     * The purchase data, product and transaction id are three independent keys, each set by its
     * own method, and null removes each one.
     */
    public static void setLastUndeliveredInAppPurchaseData(final String data) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("purchase_data", data);
        editor.apply();
    }

    public static String getLastUndeliveredInAppPurchaseData() {
        SharedPreferences preferences = getPreferences();
        return preferences.getString("purchase_data", null);
    }

    public static void setLastUndeliveredInAppPurchaseProduct(final String product) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("purchase_product", product);
        editor.apply();
    }

    public static String getLastUndeliveredInAppPurchaseProduct() {
        SharedPreferences preferences = getPreferences();
        return preferences.getString("purchase_product", null);
    }

    public static void setLastUndeliveredInAppPurchaseTransactionID(final String transactionID) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("purchase_transaction_id", transactionID);
        // Uses commit(), which writes to disk synchronously before returning, unlike apply() used
        // by its two sibling setters.
        editor.commit();
    }

    public static String getLastUndeliveredInAppPurchaseTransactionID() {
        SharedPreferences preferences = getPreferences();
        return preferences.getString("purchase_transaction_id", null);
    }

    /**
     * Null is ignored. The returned set is copied first, because a set from getStringSet must not
     * be changed in place, and the new set is written only when add() reports an unseen id.
     */
    public static void addDeliveredTransactionID(final String transactionID) {
        if (transactionID == null) return;

        final Set<String> oldTransactionIDs = new LinkedHashSet<>(getDeliveredTransactionIDs());
        if (oldTransactionIDs.add(transactionID)) {
            getPreferences().edit()
                    .putStringSet("delivered_transaction_ids", oldTransactionIDs)
                    .apply();
        }
    }

    public static Set<String> getDeliveredTransactionIDs() {
        // Returns an empty, unmodifiable set when nothing is stored, so callers must copy it
        // before adding.
        return getPreferences().getStringSet("delivered_transaction_ids", Collections.<String>emptySet());
    }

    public static void setPurchaseHistorySend() {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("purchase_history_send", true);
        // Synchronous commit(). This class has no method that resets "purchase_history_send" to
        // false.
        editor.commit();
    }

    public static boolean isPurchaseHistorySend() {
        SharedPreferences preferences = getPreferences();
        return preferences.getBoolean("purchase_history_send", false);
    }

    public static void markInviteInfoChanged() {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("invite_info_changed", true);
        editor.apply();
    }

    public static void clearInviteInfoChanged() {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("invite_info_changed", false);
        editor.apply();
    }

    public static boolean isInviteInfoChanged() {
        SharedPreferences preferences = getPreferences();
        // A missing key reads as true, so invite info counts as changed until
        // clearInviteInfoChanged runs.
        return preferences.getBoolean("invite_info_changed", true);
    }

    public static void setDailyHoroscopeEligible(boolean isEligible){
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("daily_horoscope_eligible", isEligible);
        editor.apply();
    }

    public static boolean getDailyHoroscopeEligible(){
        SharedPreferences preferences = getPreferences();
        // Both eligibility flags default to false until the matching setter stores true.
        return preferences.getBoolean("daily_horoscope_eligible", false);
    }

    public static void setLoveQuotesEligible(boolean isEligible){
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("love_quotes_eligible", isEligible);
        editor.apply();
    }

    public static boolean getLoveQuotesEligible(){
        SharedPreferences preferences = getPreferences();
        return preferences.getBoolean("love_quotes_eligible", false);
    }

    /**
     * creditsInfo must be non-null. A null content type removes its key. The message is stored
     * only when its trimmed length is above 1: "  ok " is saved, but "x" or "" keeps the previous
     * message.
     */
    public static void setCreditsInfo(CreditsInfo creditsInfo) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("ci_assigned_credits_number", creditsInfo.getAssignedCreditsNumber());
        editor.putLong("ci_content_id", creditsInfo.getContentId());
        editor.putString("ci_last_content_type", creditsInfo.getContentType());
        if(creditsInfo.getCreditMessage() != null && creditsInfo.getCreditMessage().trim().length() > 1){
            editor.putString("ci_credit_message", creditsInfo.getCreditMessage());
        }
        editor.putInt("ci_credits_balance", creditsInfo.getCreditsBalance());
        editor.putInt("ci_credits_left_to_get_free_question", creditsInfo.getCreditsLeftToGetFreeQuestion());
        editor.apply();
    }

    public static CreditsInfo getCreditsInfo() {
        // Rebuilt from separate keys. Missing numbers read as 0 and missing strings as null, so an
        // empty store gives a zeroed object rather than null.
        CreditsInfo creditsInfo = new CreditsInfo();
        SharedPreferences preferences = getPreferences();
        creditsInfo.setAssignedCreditsNumber(preferences.getInt("ci_assigned_credits_number", 0));
        creditsInfo.setContentId(preferences.getLong("ci_content_id", 0));
        creditsInfo.setContentType(preferences.getString("ci_last_content_type", null));
        creditsInfo.setCreditMessage(preferences.getString("ci_credit_message", null));
        creditsInfo.setCreditsBalance(preferences.getInt("ci_credits_balance", 0));
        creditsInfo.setCreditsLeftToGetFreeQuestion(preferences.getInt("ci_credits_left_to_get_free_question", 0));
        return creditsInfo;
    }

    /**
     * pushInfo must be non-null. Any null field removes its key, so the getter's defaults apply
     * again.
     */
    public static void setPushInfo(PushInfo pushInfo) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString("dh_preferred_remind_time", pushInfo.getHoroscopePreferredRemindTime());
        editor.putString("lq_preferred_remind_time", pushInfo.getQuotePreferredRemindTime());
        editor.putString("want_to_receive_dh_push", pushInfo.getWantToReceiveHoroscopePush());
        editor.putString("want_to_receive_lq_push", pushInfo.getWantToReceiveQuotePush());
        editor.apply();
    }

    public static PushInfo getPushInfo() {
        PushInfo pushInfo = new PushInfo();

        SharedPreferences preferences = getPreferences();
        // Both remind times default to "11:00" when unset; the two push wishes default to null.
        pushInfo.setHoroscopePreferredRemindTime(preferences.getString("dh_preferred_remind_time", "11:00"));
        pushInfo.setQuotePreferredRemindTime(preferences.getString("lq_preferred_remind_time", "11:00"));
        pushInfo.setWantToReceiveHoroscopePush(preferences.getString("want_to_receive_dh_push", null));
        pushInfo.setWantToReceiveQuotePush(preferences.getString("want_to_receive_lq_push", null));

        return pushInfo;
    }

    /**
     * The total and the two per-type counters are stored independently; nothing here keeps the
     * total equal to their sum.
     */
    public static void setTotalUnreadContent(int totalUnreadContent) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("total_unread_content", totalUnreadContent);
        editor.apply();
    }

    public static int getTotalUnreadContent() {
        SharedPreferences preferences = getPreferences();
        return preferences.getInt("total_unread_content", 0);
    }

    public static void setDhUnreadContent(int dhUnreadContent) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("dh_unread_content", dhUnreadContent);
        editor.apply();
    }

    public static int getDhUnreadContent() {
        SharedPreferences preferences = getPreferences();
        return preferences.getInt("dh_unread_content", 0);
    }

    public static void setLqUnreadContent(int lqUnreadContent) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("lq_unread_content", lqUnreadContent);
        editor.apply();
    }

    public static int getLqUnreadContent() {
        SharedPreferences preferences = getPreferences();
        return preferences.getInt("lq_unread_content", 0);
    }

    // DH = daily horoscope

    public static void setCurrentDH(Horoscope currentHoroscope) {
        // Stores one current horoscope over fixed "_cur" keys, replacing every field of the
        // previous one. Null strings remove their keys. currentHoroscope must be non-null.
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString("dh_color_cur", currentHoroscope.getColor());
        editor.putString("dh_content_date_cur", currentHoroscope.getContentDate());
        editor.putString("dh_footer_cur", currentHoroscope.getFooter());
        editor.putString("dh_header_cur", currentHoroscope.getHeader());
        editor.putInt("dh_number_cur", currentHoroscope.getNumber());
        editor.putString("dh_text_cur", currentHoroscope.getText());
        editor.putLong("dh_id_cur", currentHoroscope.getId());
        editor.putString("dh_status_cur", currentHoroscope.getStatus());
        editor.apply();
    }

    /**
     * With nothing stored, the id and number are 0 and the text fields null.
     */
    public static Horoscope getCurrentDH() {
        Horoscope currentHoroscope = new Horoscope();
        SharedPreferences preferences = getPreferences();

        currentHoroscope.setColor(preferences.getString("dh_color_cur", null));
        currentHoroscope.setContentDate(preferences.getString("dh_content_date_cur", null));
        currentHoroscope.setFooter(preferences.getString("dh_footer_cur", null));
        currentHoroscope.setHeader(preferences.getString("dh_header_cur", null));
        currentHoroscope.setNumber(preferences.getInt("dh_number_cur", 0));
        currentHoroscope.setText(preferences.getString("dh_text_cur", null));
        currentHoroscope.setId(preferences.getLong("dh_id_cur", 0));
        currentHoroscope.setStatus(preferences.getString("dh_status_cur", null));

        return currentHoroscope;
    }

    public static void setLqExist(boolean lqExist) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("lq_quotes_exist", lqExist);
        editor.apply();
    }

    public static boolean getLqExist() {
        SharedPreferences preferences = getPreferences();
        return preferences.getBoolean("lq_quotes_exist", false);
    }

    public static void setLqLastId(long lqLastId) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("lq_last_id", lqLastId);
        editor.apply();
    }

    public static long getLqLastId() {
        SharedPreferences preferences = getPreferences();
        // 0 is returned when no last quote id is stored.
        return preferences.getLong("lq_last_id", 0);
    }

    /**
     * Null statuses are skipped, so an existing status is kept. This differs from setPushInfo,
     * where null clears the key.
     */
    public static void setContentStatus(ContentStatus contentStatus) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();

        if(contentStatus.getHoroscopeStatus() != null){
            editor.putString("cs_horoscope_status", contentStatus.getHoroscopeStatus());
        }
        if(contentStatus.getQuoteStatus() != null){
            editor.putString("cs_quote_status", contentStatus.getQuoteStatus());
        }
        editor.apply();
    }

    public static ContentStatus getContentStatus() {
        ContentStatus contentStatus = new ContentStatus();
        SharedPreferences preferences = getPreferences();
        contentStatus.setHoroscopeStatus(preferences.getString("cs_horoscope_status", null));
        contentStatus.setQuoteStatus(preferences.getString("cs_quote_status", null));
        return contentStatus;
    }


    /**
     * Null or 0 is ignored, leaving the stored length; other values, negatives included, are
     * stored.
     */
    public static void setQuestionLength(final Integer questionLength) {
        if (questionLength == null || questionLength == 0) {
            return;
        }
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("question_length", questionLength);
        editor.apply();
    }

    public static int getQuestionLength() {
        SharedPreferences preferences = getPreferences();
        // Falls back to 160 when no length was ever stored.
        return preferences.getInt("question_length", 160);
    }

    public static void setSelectAstrologer(boolean selectAstrologer) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("select_astrologer", selectAstrologer);
        editor.apply();
    }

    public static boolean getSelectAstrologer() {
        SharedPreferences preferences = getPreferences();
        return preferences.getBoolean("select_astrologer", false);
    }

    public static void setUnreadSubscriptions(int count) {
        // Synchronous commit() here, unlike most setters.
        getPreferences().edit().putInt("new_subscriptions_count", count).commit();
    }

    public static int getUnreadSubscriptions() {
        return getPreferences().getInt("new_subscriptions_count", 0);
    }

    public static String getCustomerEmail() {
        SharedPreferences preferences = getPreferences();
        // Email and customer message both default to "" rather than null.
        return preferences.getString("customer_email", "");
    }

    public static void setCustomerEmail(String customerEmail) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("customer_email", customerEmail);
        editor.apply();
    }

    public static void setTrustedEmail(boolean trusted) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("trusted_email", trusted);
        editor.apply();
    }

    public static boolean getTrustedEmail() {
        SharedPreferences preferences = getPreferences();
        return preferences.getBoolean("trusted_email", false);
    }

    public static String getCustomerMessage() {
        SharedPreferences preferences = getPreferences();
        return preferences.getString("customer_message", "");
    }

    public static void setCustomerMessage(String customerMessage) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("customer_message", customerMessage);
        editor.apply();
    }

    public static void setAlreadyRated(boolean ratedStatus) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("is_already_rated", ratedStatus);
        editor.apply();
    }

    public static boolean getIsAlreadyRated() {
        SharedPreferences preferences = getPreferences();
        return preferences.getBoolean("is_already_rated", false);
    }

    public static boolean getIsRatedChanged() {
        SharedPreferences preferences = getPreferences();
        // True once setAlreadyRated has run with any value, false or true. It checks for the key,
        // not its value.
        return preferences.contains("is_already_rated");
    }

    /**
     * The stored epoch millis are turned into a date in the default time zone. When unset, 0 ms
     * gives 1970-01-01 in UTC or 1969-12-31 in zones west of it.
     */
    public static LocalDate getLastRated() {
        Date dateFromPreferences = new Date();
        final SharedPreferences preferences = getPreferences();
        long lastSaved = preferences.getLong("last_rated", 0);
        dateFromPreferences.setTime(lastSaved);

        return LocalDate.fromDateFields(dateFromPreferences);
    }

    public static void setLastRated(LocalDate date) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        // toDate() uses midnight in the default time zone, so getLastRated returns the same date
        // as long as the zone does not change. date must be non-null.
        editor.putLong("last_rated", date.toDate().getTime());
        editor.apply();
    }

    public static String getRatedAppVersion() {
        final SharedPreferences preferences = getPreferences();
        // Rated version, locale and language all default to "" when unset.
        return preferences.getString("rated_app_version", "");
    }

    public static void setRatedAppVersion(String ratedAppVersion) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("rated_app_version", ratedAppVersion);
        editor.apply();
    }

    public static String getLocale() {
        SharedPreferences preferences = getPreferences();
        return preferences.getString("locale", "");
    }

    public static void setLocale(String locale) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("locale", locale);
        editor.apply();
    }

    public static String getLanguage() {
        SharedPreferences preferences = getPreferences();
        return preferences.getString("language", "");
    }

    public static void setLanguage(String language) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("language", language);
        editor.apply();
    }
}
