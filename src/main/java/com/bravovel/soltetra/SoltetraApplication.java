/*
 * Application-wide state for the app: on start it registers process lifecycle observers from the
 * Dagger component, logs deferred app-link data, forces a UK or US locale from the 24-hour
 * setting, detects an app update, starts the advertising-ID lookup and restores the "rated" flag.
 * Afterwards it serves as a hub reached through getInstance or getApplication. It routes action
 * bar status changes through a Handler to the registered changer for MainActivity. It caches
 * astrologer and user rows read from the database. It keeps a few preference values and fans
 * credit updates out to registered listeners.
 */
package com.bravovel.soltetra;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bravovel.soltetra.activity.MainActivity;
import com.bravovel.soltetra.background.SFServiceHelper;
import com.bravovel.soltetra.commands.util.AuthorizeUtil;
import com.bravovel.soltetra.db.DbHelper;
import com.bravovel.soltetra.db.contentprovider.SenderDao;
import com.bravovel.soltetra.dto.AstrologDto;
import com.bravovel.soltetra.fragment.CreditLabelUpdater;
import com.bravovel.soltetra.notification.NotificationService;
import com.bravovel.soltetra.util.LogicUtil;
import com.bravovel.soltetra.util.SLog;
import com.bravovel.soltetra.util.SharedPreferencesUtil;
import com.crashlytics.android.Crashlytics;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import dagger.Provides;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class SoltetraApplication extends DaggerApplication {

    /**
     * Single worker thread for GetAdvertisingIdTask, so its retries and sleeps run off the default
     * AsyncTask executor.
     */
    private final ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Installs made before this instant get their stored timestamp reset when the app is updated;
     * see onCreate.
     */
    public final static Date YA364_RELEASE_DATE = new Date(1432200000000l);
    /**
     * Google API project sender ID
     */
    private final String SENDER_ID = "YOUR_SENDER_ID";

    private boolean mIsTablet;
    private Component component;
    /**
     * Starts as an empty reference, so getMainActivity returns null until setMainActivity is
     * called.
     */
    private WeakReference<MainActivity> mainActivityRef = new WeakReference<>(null);
    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static SoltetraApplication instance;
    public enum ActionBarStatus {
        DEFAULT,
        UPDATING,
        UPDATING_PROFILE,
        SENDING,
        DELETING_MESSAGE,
        WARN_NO_INET, WARN_NO_SERVER
    }

    private ActionBarStateController actionBarStateController;
    /**
     * Lazily filled by getAstrologList; an empty list means "not loaded yet", so an empty table is
     * re-queried on every call.
     */
    private List<AstrologDto> astrologersList = new LinkedList<AstrologDto>();
    /**
     * Keyed by AstrologDto id; empty means "not loaded yet", as with astrologersList.
     */
    private Map<String, AstrologDto> usersMap = new HashMap<>();
    private volatile boolean applicationUpdated;
    /**
     * Duplicate registrations collapse because this is a set; updateCreditLabel walks it in no
     * fixed order.
     */
    private volatile Set<CreditLabelUpdater> creditLabelUpdaters = new HashSet<>();

    @Override
    public void onCreate() {
        // The Dagger base class injects here through applicationInjector, which builds and caches
        // the component used just below.
        super.onCreate();

        Set<LifecycleObserver> appLifecycleObservers = component().appLifecycleObservers();
        Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();
        for (LifecycleObserver observer : appLifecycleObservers) {
            lifecycle.addObserver(observer);
        }
        // log deferred deep link data
        AppLinkData.fetchDeferredAppLinkData(this,
            appLinkData -> {
                if (appLinkData == null) {
                    SLog.d("ARCH","No app link data");
                } else {
                    SLog.d("ARCH","Defer app link data after install:");
                    SLog.d("ARCH","- Target uri "+appLinkData.getTargetUri());
                    SLog.d("ARCH","- Promotion code "+appLinkData.getPromotionCode());
                    SLog.d("ARCH","- Ref "+appLinkData.getRef());
                    Bundle argumentBundle = appLinkData.getArgumentBundle();
                    if (argumentBundle != null) {
                        SLog.d("ARCH","- Argument keys "+argumentBundle.keySet());
                    }
                    Bundle refererData = appLinkData.getRefererData();
                    if (refererData != null) {
                        SLog.d("ARCH","- Referer keys "+refererData.keySet());
                    }
                }
            }
        );

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        Fabric.with(this, new Crashlytics());

        // Assigned after super.onCreate and the observer registration, so anything those steps
        // call must not rely on getInstance.
        instance = this;
        actionBarStateController = new ActionBarStateControllerImpl();

        mIsTablet = getApplicationContext().getResources().getBoolean(R.bool.tablet_attribute);
        SharedPreferencesUtil.setLocale(LogicUtil.getRealLocale());
        SharedPreferencesUtil.setLanguage(LogicUtil.getRealLanguage());
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        // The default locale and the resource configuration are both switched, so formatting
        // elsewhere follows the 24-hour preference rather than the device language.
        Locale locale = DateFormat.is24HourFormat(this) ? Locale.UK : Locale.US;
        Locale.setDefault(locale);
        conf.locale = locale;
        res.updateConfiguration(conf, null);
        String appVersion = SharedPreferencesUtil.getAppVersion();
        try {
            // Loads the class up front; any failure, including a missing class, is swallowed.
            Class.forName("com.bravovel.soltetra.service.RestoreAccountIntentService");
        } catch (Throwable ignore) {}
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            // The version key is "versionName:versionCode", for example "2.1:45"; any difference
            // from the stored key counts as an update and replaces it.
            String currentAppVersion = pi.versionName + ":" + pi.versionCode;
            if (!currentAppVersion.equals(appVersion)) {
                applicationUpdated = true;
                SharedPreferencesUtil.setAppVersion(currentAppVersion);
            }
            if (applicationUpdated) {
                Date dateInstall = new Date(pi.firstInstallTime);
                // Only updated installs whose first install time is earlier than
                // YA364_RELEASE_DATE reset the timestamp.
                if (SoltetraApplication.YA364_RELEASE_DATE.after(dateInstall)) {
                    SharedPreferencesUtil.resetTimestamp();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            SLog.e("ARCH", "Can't find own package.", e);
        }

        getGoogleAdvertisingIdInBackground();
        // The marker file is consulted only while the rated flag has not been changed; after that,
        // the stored preference is left as is.
        if (!SharedPreferencesUtil.getIsRatedChanged()) {
            File _file;
            String _path;

            // Uses external storage when it is mounted and the data directory otherwise, with the
            // same relative path in both cases.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                _path = Environment.getExternalStorageDirectory() + "/appData/Soltetra/rated.txt";
                _file = new File(_path);
            } else {
                _path = Environment.getDataDirectory() + "/appData/Soltetra/rated.txt";
                _file = new File(_path);

            }
            
            try {
                if(_file.exists()) {
                    SLog.e("ARCH", "rate file exist, set rated=true");
                    SharedPreferencesUtil.setAlreadyRated(true);
                } else {
                    SLog.e("ARCH", "rate file not exist, set rated=false");
                    SharedPreferencesUtil.setAlreadyRated(false);
                }
            } catch (SecurityException e) {
                // access denied
                SLog.e("ARCH", "rate file cant't get access denied, set rated=false");
                SharedPreferencesUtil.setAlreadyRated(false);
            }
        }
    }

    /**
     * Runs on the thread that created it, the main thread from onCreate, so StatusBarChanger
     * callbacks come on that thread. What holds the status text and colour resource ids in arg1
     * and arg2. A FORCE message whose obj is set means "restore the default title".
     */
    private static class ActionBarStateControllerImpl extends Handler
                                                      implements ActionBarStateController
    {
        private static final int ACTION_BAR_REFRESHED_MESSAGE_WITH_BACK = 700;
        private static final int ACTION_BAR_REFRESHED_MESSAGE_FORCE = 701;

        private final Object signalForDefaultAB = new Object();
        /**
         * Keyed by the changer's class name, so each changer class has at most one entry and a new
         * one replaces the old.
         */
        private final Map<String, StatusBarChanger> sbChangers = new HashMap<String, StatusBarChanger>();

        /* (non-Javadoc)
         * @see com.bravovel.soltetra.SoltetraApplication.ActionBarStateController#changeActionBarStatus(com.bravovel.soltetra.SoltetraApplication.ActionBarStatus)
         */
        @Override
        public void changeActionBarStatus(ActionBarStatus status) {
            // Fallback title and colour, which DEFAULT keeps unchanged.
            int color_res = R.color.black;
            int str_res = R.string.my_astrologer;
            // true for statuses shown without a timed return to the default status
            boolean isWarnMessage = false;

            switch(status) {
                case DEFAULT:
                    // default action bar status
                    isWarnMessage = true;
                    break;
                case WARN_NO_INET:
                    str_res = R.string.ab_status_no_internet_connection;
                    isWarnMessage = true;
                    color_res = R.color.ad_color;
                    break;
                case WARN_NO_SERVER:
                    str_res = R.string.ab_status_no_server_connection;
                    isWarnMessage = true;
                    color_res = R.color.ad_color;
                    break;
                case UPDATING:
                    str_res = R.string.ab_status_updating;
                    break;
                case UPDATING_PROFILE:
                    str_res = R.string.ab_status_updating_profile;
                    break;
                case SENDING:
                    str_res = R.string.ab_status_sending;
                    break;
                case DELETING_MESSAGE:
                    str_res = R.string.ab_status_deleting;
                    break;
                default:
                    throw new InvalidParameterException("Unknown action bar status " + status);
            }

            if(isWarnMessage) {
                Message msg = obtainMessage(ACTION_BAR_REFRESHED_MESSAGE_FORCE, str_res, color_res);
                // If a force update is still queued, it is replaced and the new one is delayed 2
                // seconds. A warning or DEFAULT arriving right after another therefore does not
                // flicker in immediately.
                if(hasMessages(ACTION_BAR_REFRESHED_MESSAGE_FORCE)) {
                    removeMessages(ACTION_BAR_REFRESHED_MESSAGE_FORCE);
                    sendMessageDelayed(msg, 2000);
                } else {
                    sendMessage(msg);
                }
            } else {
                // setting new status for actionbar
                removeMessages(ACTION_BAR_REFRESHED_MESSAGE_FORCE);
                // The non-null obj marks this message as the default reset, which handleMessage
                // checks instead of reading arg1 and arg2.
                sendMessageDelayed(obtainMessage(ACTION_BAR_REFRESHED_MESSAGE_FORCE,
                        signalForDefaultAB), 60000); // 1 minute
                sendMessage(obtainMessage(ACTION_BAR_REFRESHED_MESSAGE_WITH_BACK, str_res, color_res));
            }
        }

        @Override
        public void addActionBarChanger(StatusBarChanger sbc) {
            // The class name is the key, so every instance of the same lambda or class overwrites
            // the previous one.
            String id = sbc.getClass().getName();
            sbChangers.put(id, sbc);
        }

        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
            case ACTION_BAR_REFRESHED_MESSAGE_WITH_BACK:
                for(StatusBarChanger changer : sbChangers.values()) {
                    if(changer != null) {
                        changer.changeActionBarStatus(msg.arg1, msg.arg2, true);
                    }
                }
                break;
            case ACTION_BAR_REFRESHED_MESSAGE_FORCE:
                for(StatusBarChanger changer : sbChangers.values()) {
                    if(changer != null) {
                        // A plain force message carries its own resources; a marked one resets to
                        // the default title and colour.
                        if(msg.obj == null) {
                            changer.changeActionBarStatus(msg.arg1, msg.arg2, false);
                        } else {
                            changer.changeActionBarStatus(R.string.my_astrologer, R.color.black, false);
                        }
                    }
                }
                break;
            default:
                super.handleMessage(msg);
            }
        }
    }


    private interface ActionBarStateController {
        void changeActionBarStatus(ActionBarStatus status);
        void addActionBarChanger(StatusBarChanger sbc);
    }

    public interface StatusBarChanger {
        void changeActionBarStatus(int strResource, int colorRes, boolean withBackJob);
    }

    /**
     * Looks up the Google advertising ID, stores it as "GAID:<id>", and triggers authorization on
     * the main thread once an ID was found. Only a weak reference to the context is held, so the
     * task does not keep it alive.
     */
    private static class GetAdvertisingIdTask extends AsyncTask<Void, Void, String> {
        private final WeakReference<Context> contextRef;

        private GetAdvertisingIdTask(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        protected String doInBackground(Void... params) {
            Context context = contextRef.get();
            if(context == null) {
                return null;
            }

            String adId = null;
            // Up to 3 attempts with doubling waits after each failure: 3 s, then 6 s, then 12 s.
            // At most 21 s are spent sleeping before adId stays null.
            int tryCount = 3;
            int tryTime = 3000;
            do {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    adId = adInfo.getId();
                    // Success ends the loop after this attempt.
                    tryCount = 0;
                } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
                    tryCount--;
                    try {
                        Thread.sleep(tryTime);
                    } catch (InterruptedException e2) {
                        Thread.currentThread().interrupt();
                        // An interrupt restores the flag and stops retrying, leaving adId null.
                        tryCount = 0;
                    }
                    tryTime = tryTime * 2;
                }

            } while (tryCount>0);

            SLog.i("SoltetraApp","Received advertising ID on start app: " + adId);
            if(adId != null) {
                SharedPreferencesUtil.setCUID("GAID:" + adId);
            }
            return adId;
        }

        @Override
        protected void onPostExecute(String result) {
            // No ID means no authorization attempt.
            if(result == null) {
                return;
            }
            Context context = contextRef.get();
            if(context != null) {
                AuthorizeUtil.authorize(context);
            }
        }
    }

    private void getGoogleAdvertisingIdInBackground() {
        GetAdvertisingIdTask task = new GetAdvertisingIdTask(getApplicationContext());
        // The two null parameters are ignored by doInBackground.
        task.executeOnExecutor(scheduledExecutor, new Void[] { null, null });
    }

    /**
     * The activity is held weakly and reached through a StatusBarChanger registered under one key,
     * so a recreated MainActivity replaces the previous one.
     */
    public void setMainActivity(MainActivity mainAct) {
        this.mainActivityRef = new WeakReference<>(mainAct);
        actionBarStateController.addActionBarChanger((strResource, colorRes, withBackJob) -> {
            MainActivity activity = getMainActivity();
            if (activity != null) {
                activity.changeActionBarStatus(strResource, colorRes, withBackJob);
            }
        });
    }

    /**
     * Callers may be on any thread; the controller posts to its own Handler, so changers are
     * invoked on its thread.
     */
    public void setActionBarStatus(ActionBarStatus newStatus) {
        SLog.d("AB_STATUS", "AB_STATUS - " + newStatus);
        actionBarStateController.changeActionBarStatus(newStatus);
    }

    public boolean isRated() {
        return SharedPreferencesUtil.getIsAlreadyRated();
    }

    public void setRatedToTrue() {
        SLog.e("ARCH", "Rate complete, set rated=true");
        SharedPreferencesUtil.setAlreadyRated(true);
    }

    public SFServiceHelper getServiceHelper() {
        return component().serviceHelper();
    }


    /**
     * Any context other than this class is resolved through its application context. A
     * ClassCastException results if that is not a SoltetraApplication.
     */
    public static SoltetraApplication getApplication(Context context) {
        if (context instanceof SoltetraApplication) {
            return (SoltetraApplication) context;
        }
        return (SoltetraApplication) context.getApplicationContext();
    }

    /**
     * Replaces the cached list with astrologer-profile rows from sender_astrolog. They are ordered
     * by _id cast to an integer, descending, so "10" comes before "9", unlike a text sort.
     */
    private void cacheAstrologers() {
        astrologersList = DbHelper.readFromDatabase(db -> {
            SLog.d("SoltetraApp", "---Read Astrologers: ---");

            final List<AstrologDto> result = new LinkedList<AstrologDto>();
            try (Cursor cursor = db.query("sender_astrolog", null, "type = ?",
                new String[] { "astrologerProfile" }, null, null,
                "CAST(_id AS INTEGER) DESC")) {
                if (cursor.moveToFirst()) {
                    do {
                        AstrologDto astrolog = readEmployer(cursor);
                        SLog.d("SoltetraApp", "--- astrolog: ---  " + astrolog);
                        result.add(astrolog);
                    } while (cursor.moveToNext());
                }
            }

            return result;
        });
    }

    /**
     * Returns the cached list itself, not a copy.
     */
    public List<AstrologDto> getAstrologList() {
        if (astrologersList.isEmpty())
            cacheAstrologers();
        return astrologersList;
    }

    /**
     * Reads every sender row into a map by id; if two rows share an id, the later row read wins.
     */
    private void cacheUsers() {
        usersMap = DbHelper.readFromDatabase(db -> {
            SLog.d("SoltetraApp", "---Read Users: ---");
            final Map<String, AstrologDto> users = new HashMap<>();
            // reading from sender where user and astrologs
            try (Cursor cursor = db.query("sender", null, null,
                null, null, null, null)) {
                if (cursor.moveToFirst()) {
                    do {
                        AstrologDto user = readEmployer(cursor);
                        SLog.d("SoltetraApp", "--- user: ---  " + user);
                        users.put(user.getId(), user);
                    } while (cursor.moveToNext());
                }
            }

            return users;
        });
    }

    private Map<String, AstrologDto> getUsers() {
        if (usersMap.isEmpty())
            cacheUsers();
        return usersMap;
    }

    public AstrologDto getUserByMapId(String id) {
        return getUsers().get(id);
    }

    /**
     * Writes both lists through SenderDao first, then reloads both caches so they reflect the
     * stored data.
     */
    public void setAstrologsList(ArrayList<AstrologDto> astrologsList,
                                 ArrayList<AstrologDto> senderList) {
        SenderDao.writeBunchOfAstrologs(this, astrologsList, senderList);
        cacheAstrologers();
        cacheUsers();
    }

    /**
     * Maps one cursor row to an AstrologDto; getColumnIndexOrThrow raises IllegalArgumentException
     * if any named column is missing.
     */
    private AstrologDto readEmployer(Cursor cursor) {
        String id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
        String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        String surname = cursor.getString(cursor.getColumnIndexOrThrow("surname"));
        String expertis = cursor.getString(cursor.getColumnIndexOrThrow("expertise"));
        int expirience = cursor.getInt(cursor.getColumnIndexOrThrow("expirience"));
        String description = cursor.getString(cursor.getColumnIndexOrThrow("description"));
        String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
        int photo_id = cursor.getInt(cursor.getColumnIndexOrThrow("photo_id"));

        AstrologDto astrolog = new AstrologDto(id, name, surname, expertis, expirience, description, photo_id, type);
        return astrolog;
    }

    /**
     * Counts "connecting" as online; a missing ConnectivityManager, no active network or a
     * RuntimeException all give false.
     */
    public boolean isOnline() {
        boolean isOnline = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo activNetInfo = cm.getActiveNetworkInfo();
                SLog.d("SoltetraApp", " ISONLINE activeNetworkInfo = " + activNetInfo);
                if (activNetInfo != null) {
                    isOnline = activNetInfo.isConnectedOrConnecting();
                }

            }
        } catch (RuntimeException ex) {
            SLog.w("SoltetraApp", "Exception thrown in online check: " + ex);
        }

        SLog.d("SoltetraApp", "isOnline(). Check is device online?  " + isOnline);
        return isOnline;
    }

    public String getQuestionCost() {
        // Stored in the "com.bravovel.soltetra" preferences file; null until setQuestionCost has
        // been called.
        SharedPreferences prefs = getSharedPreferences("com.bravovel.soltetra", Context.MODE_PRIVATE);
        return prefs.getString("question_cost", null);
    }

    public void setQuestionCost(String question_cost) {
        SharedPreferences prefs = getSharedPreferences("com.bravovel.soltetra", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("question_cost", question_cost);
        // commit writes synchronously, so the value is persisted before the main activity is told
        // to refresh.
        editor.commit();
        SLog.i("SoltetraApp", "QuestionCost - " + question_cost);

        // Goes through the static instance rather than this, so it relies on onCreate having run.
        SoltetraApplication application = SoltetraApplication.getInstance();
        MainActivity mainActivity = application.getMainActivity();
        if (mainActivity !=null ) mainActivity.updateCost();
    }

    public String getUserId_2() {
        SharedPreferences prefs = getSharedPreferences("com.bravovel.soltetra", Context.MODE_PRIVATE);
        // Same preferences file as the question cost; null if no id was saved.
        return prefs.getString("user_id", null);
    }

    public void saveUserId(String userId) {
        SharedPreferences prefs = getSharedPreferences("com.bravovel.soltetra", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_id", userId);
        editor.commit();
    }

    public MainActivity getMainActivity() {
        MainActivity activity = this.mainActivityRef.get();
        // A collected or destroyed activity is reported as null, so callers only need a null
        // check.
        return (activity == null || activity.isDestroyed()) ? null : activity;
    }

    public DateTimeFormatter getTimeFormatter() {
        // For 14:05, gives "14:05" in 24-hour mode and "2:05 PM" otherwise; this is re-evaluated
        // on every call, so a settings change is picked up.
        return DateFormat.is24HourFormat(this)
            ? org.joda.time.format.DateTimeFormat.forPattern("H:mm")
            : org.joda.time.format.DateTimeFormat.forPattern("h:mm a");
    }

    public DateTimeFormatter getDateTimeFormatter() {
        // For example "Mar 07, 14:05" or "Mar 07, 2:05 PM".
        return DateFormat.is24HourFormat(this)
            ? DateTimeFormat.forPattern("MMM dd, H:mm")
            : DateTimeFormat.forPattern("MMM dd, h:mm a");
    }

    public static SoltetraApplication getInstance() {
        return instance;
    }

    /**
     * Offset in minutes at the current moment, including daylight saving. For example, UTC+3 gives
     * 10800000 ms, which is 180; UTC-5 gives -300.
     */
    public static int getCurrentTimezone(){
        TimeZone tz = TimeZone.getDefault();
        Calendar cal = GregorianCalendar.getInstance(tz);
        int offsetInMillis = tz.getOffset(cal.getTimeInMillis());
        return offsetInMillis / 1000 / 60;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public boolean isTablet() {
        return mIsTablet;
    }

    public LocalBroadcastManager getBroadcastManager() {
        return LocalBroadcastManager.getInstance(this);
    }


    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return component();
    }

    public void registerCreditLabelUpdater(CreditLabelUpdater creditLabelUpdater) {
        this.creditLabelUpdaters.add(creditLabelUpdater);
    }

    public void unRegisterCreditLabelUpdater(CreditLabelUpdater creditLabelUpdater) {
        this.creditLabelUpdaters.remove(creditLabelUpdater);
    }

    /**
     * Calls every registered updater synchronously on the caller's thread.
     */
    public void updateCreditLabel() {
        for (final CreditLabelUpdater creditLabelUpdater : creditLabelUpdaters) {
            creditLabelUpdater.updateCredits();
        }
    }

    /**
     * The only binding shown here: a new SFServiceHelper built from the Application on every
     * request.
     */
    @dagger.Module
    abstract static class Module {
        @Provides
        static SFServiceHelper serviceHelper(Application application) {
            return new SFServiceHelper(application);
        }
    }

    @dagger.Component(modules = {Module.class})
    public interface Component extends AndroidInjector<SoltetraApplication> {
        @dagger.Component.Builder
        @SuppressWarnings("ClassCanBeStatic")
        abstract class Builder extends AndroidInjector.Builder<SoltetraApplication> {
        }

        SFServiceHelper serviceHelper();
        Set<LifecycleObserver> appLifecycleObservers();
        NotificationService notificationService();
    }

    /**
     * Builds the component on first use and caches it. The null check is not synchronized, so it
     * relies on first access happening on the main thread during onCreate.
     */
    public final Component component() {
        if (component == null) {
            component = (Component) DaggerSoltetraApplication_Component.builder().create(this);
        }
        return component;
    }
}
