/*
 * Hosts the chat screen: it adds a ChatFragment to the content frame on a fresh start or finds the
 * restored one, builds a custom action bar and creates the billing helper. getUpdates asks the
 * service helper for updates only when the user is authorized, online and the chat fragment exists
 * and is not buying. It runs on start, on push broadcasts while resumed, and on a return to online
 * if at least ten seconds have passed since the last successful update. Receivers are paired with
 * lifecycle calls: push from onResume to onPause, network from onStart to onStop, locale from
 * onCreate to onDestroy. The menu dialog opens on a right swipe or a tap on the menu view.
 */
package com.bravovel.soltetra.activity;

import android.app.AlertDialog;
import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bravovel.soltetra.R;
import com.bravovel.soltetra.SoltetraApplication;
import com.bravovel.soltetra.billing.util.BillingHelper;
import com.bravovel.soltetra.billing.util.BillingHelperFactory;
import com.bravovel.soltetra.commands.util.AuthorizeUtil;
import com.bravovel.soltetra.dto.ChosenAstrologerDTO;
import com.bravovel.soltetra.fragment.ChatFragment;
import com.bravovel.soltetra.fragment.ChooseAstrologerFragment;
import com.bravovel.soltetra.fragment.HoroscopeDialogFragment;
import com.bravovel.soltetra.fragment.MenuDialogFragment;
import com.bravovel.soltetra.fragment.ProfileDialogFragment;
import com.bravovel.soltetra.fragment.QuotesDialogFragment;
import com.bravovel.soltetra.fragment.interfaces.BillingHelperProvider;
import com.bravovel.soltetra.fragment.interfaces.SlidingMenuCallbacks;
import com.bravovel.soltetra.fragment.interfaces.SoltetraApiProvider;
import com.bravovel.soltetra.network.SoltetraApi;
import com.bravovel.soltetra.network.pojos.request.RateMessageDto;
import com.bravovel.soltetra.notification.Channel;
import com.bravovel.soltetra.receiver.NetworkChangeReceiver;
import com.bravovel.soltetra.util.DeviceHardwareUtil;
import com.bravovel.soltetra.util.LogicUtil;
import com.bravovel.soltetra.util.MarketUtil;
import com.bravovel.soltetra.util.SLog;
import com.bravovel.soltetra.util.SharedPreferencesUtil;
import com.bravovel.soltetra.util.UiUtil;
import com.bravovel.soltetra.util.gesture.OnSwipeTouchListener;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.Serializable;

import org.joda.time.LocalDate;

/**
 * Main Activity in Soltetra application.
 */
public class MainActivity extends BaseActivity implements SlidingMenuCallbacks, LoaderManager.LoaderCallbacks,
        ChooseAstrologerFragment.ChooseCallback, SoltetraApplication.StatusBarChanger, BillingHelperProvider,
        SoltetraApiProvider {

    private ProgressBar actionBarNetIndicator;
    private TextView actionBarTitle;
    /**
     * Created in onCreate, then disposed and set to null in onDestroy; after that
     * provideBillingHelper returns null and onStart skips the purchase check.
     */
    private BillingHelper billingHelper;

    /**
     * Set in initChatFragment and also returned as the SoltetraApi; getUpdates and the purchase
     * check skip their work while it is null.
     */
    public ChatFragment chatFragment;
    public DialogFragment menuFragment;
    /**
     * Last connectivity state seen, written by getUpdates and the network receiver; while it is
     * null a broadcast cannot count as coming back online.
     */
    public Boolean isPreviousOnline;

    private View vActionBarProfile;
    private TextView headerNumberView;
    private RelativeLayout rlShowMenu;
    /**
     * Fed every touch from dispatchTouchEvent; only a right swipe does anything.
     */
    private OnSwipeTouchListener onSwipeTouchListener;

    /**
     * Registered only from onResume to onPause, so this activity reacts to pushes only while it is
     * in the foreground.
     */
    private BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Pushes are ignored until the user is authorized; otherwise an update is requested
            // and a toast tells the user.
            if (SharedPreferencesUtil.isAuthorized()) {
                SLog.i("GcmBroadcastReceiver", "NEED update after push.");
                getUpdates();
                UiUtil.showToast(MainActivity.this, "You have a new message or content from Soltetra");
            }
        }
    };

    /**
     * Gets the app's local NETWORK_CHANGE broadcast and, above API 23, the system connectivity
     * broadcast; it sets the action bar status, refreshes the credit label and fetches updates
     * when the app comes back online.
     */
    private BroadcastReceiver networkStatusReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            SLog.d("MainActivity", "BroadcastReceiver::onReceive enter");
            SoltetraApplication soltetraApplication = SoltetraApplication.getInstance();
            boolean isOnline = soltetraApplication.isOnline();

            if (isOnline) {
                soltetraApplication.setActionBarStatus(SoltetraApplication.ActionBarStatus.DEFAULT);
                // Only a recorded offline state counts as a change: previous false and now true
                // calls getUpdatesIfNeeded, while previous null or true does nothing.
                if (isPreviousOnline != null && !isPreviousOnline) {
                    SLog.d("MainActivity", "Become online - try to get updates");
                    getUpdatesIfNeeded();
                }
            }

            if (!isOnline) {
                // A failure here is only logged, so the profile warning, the credit label and the
                // isPreviousOnline update below still run.
                try {
                    soltetraApplication.setActionBarStatus(SoltetraApplication.ActionBarStatus.WARN_NO_INET);
                } catch (Exception e) {
                    SLog.w("MainActivity", "Can't set action bar status", e);
                }

                // The tag matches the one showProfileDialog uses, so an open profile dialog is
                // told there is no connection.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("profile_dialog_fragment");
                if (fragment != null) {
                    ((ProfileDialogFragment) fragment).warningAlertNoInet();
                }
            }
            soltetraApplication.updateCreditLabel();
            // Stored last, so the next broadcast compares against this one.
            isPreviousOnline = isOnline;
        }
    };


    /**
     * Keeps the stored locale and language in step with the system; it is registered in onCreate
     * and removed in onDestroy.
     */
    private BroadcastReceiver localeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SharedPreferencesUtil.setLocale(LogicUtil.getRealLocale());
            SharedPreferencesUtil.setLanguage(LogicUtil.getRealLanguage());
            SLog.d("MainActivity", "Locale changed: " + LogicUtil.getRealLocale());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseAnalytics.getInstance(this);
        SoltetraApplication.getInstance().setMainActivity(this);
        // initViews runs before setListeners because the listeners attach to views that
        // initActionBar looks up.
        initViews(savedInstanceState);
        SoltetraApplication.getInstance().setActionBarStatus(SoltetraApplication.ActionBarStatus.UPDATING);
        setListeners();
        // Crash reports are tagged with the device id, the same id that getUpdates sends.
        Crashlytics.setUserIdentifier(DeviceHardwareUtil.getDeviceId(this));
        billingHelper = BillingHelperFactory.createBillingHelper(this);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
        registerReceiver(localeChangeReceiver, intentFilter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Network receivers go up on every start; getUpdates then stores the current online state
        // in isPreviousOnline.
        initNetworkChangeReceiver();
        getUpdates();
        // The purchase check needs the chat fragment, an authorized user, a connection and a
        // billing helper that has not been disposed.
        if (chatFragment != null && SharedPreferencesUtil.isAuthorized()
                && SoltetraApplication.getInstance().isOnline()
                && billingHelper != null) {
            billingHelper.checkPurchase();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Notifications that reopen the activity carry a Channel extra: DEFAULT does nothing more,
        // thought of the day and horoscope each open their dialog, and any other value throws.
        Serializable channelSerilizable = intent.getSerializableExtra("soltetra_push_target");
        if (channelSerilizable != null) {
            Channel channel = (Channel) channelSerilizable;
            switch (channel) {
                case DEFAULT:
                    break;
                case THOUGHT_OF_THE_DAY:
                    QuotesDialogFragment fragment = new QuotesDialogFragment();
                    fragment.show(getSupportFragmentManager(), "quotes_dialog_fragment");
                    break;
                case HOROSCOPE:
                    HoroscopeDialogFragment horoscopeDialogFragment = new HoroscopeDialogFragment();
                    horoscopeDialogFragment.show(getSupportFragmentManager(), "horoscope_dialog_fragment");
                    break;
                default:
                    throw new UnsupportedOperationException("Unknown channel " + channel);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initPushReceiver();
        ChatFragment.getUpdatesProfileId = -4;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with initPushReceiver in onResume.
        closePushReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes both network paths; on API 23 and below this disables the manifest
        // NetworkChangeReceiver component again.
        closeNetworkChangeReceiver();
    }

    @Override
    public void onDestroy() {
        // Billing is disposed first, then every receiver is removed again; removals that already
        // happened in onPause or onStop are tolerated, the locale and network ones through caught
        // exceptions.
        disposeBillingService();
        closePushReceiver();
        closeNetworkChangeReceiver();
        try {
            if (localeChangeReceiver != null) {
                unregisterReceiver(localeChangeReceiver);
            }
        } catch (Exception e) {
            SLog.d("MainActivity", "localeChangeReceiver is already unregistered");
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch is shown to the swipe detector and is always passed on as well, so normal
        // clicks and scrolling keep working.
        if (onSwipeTouchListener != null) {
            onSwipeTouchListener.getGestureDetector().onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SLog.d("MainActivity", "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // The billing helper sees results first, for example from a purchase flow; only results it
        // does not handle reach the default handling.
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void changeActionBarStatus(int statusTitleId, int statusColorId, boolean showNetIndicator) {
        // Ignored once the activity is finishing; statusTitleId and statusColorId are resource ids
        // resolved here into text and a color.
        if (!isFinishing()) {
            actionBarTitle.setText(getString(statusTitleId));
            actionBarTitle.setTextColor(ContextCompat.getColor(this, statusColorId));
            actionBarNetIndicator.setVisibility(showNetIndicator ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Leaves the field null, so provideBillingHelper and the purchase check in onStart see no
     * helper afterwards.
     */
    private void disposeBillingService() {
        billingHelper.dispose();
        billingHelper = null;
    }

    private void getUpdatesIfNeeded() {
        // Ten-second throttle: if the last success was at 1,000,000 ms and now is 1,008,000 ms,
        // 8,000 is less than 10,000 and nothing happens; with no success yet the timestamp is 0
        // and the check passes.
        long delay = 10_000;
        long currentTimestamp = System.currentTimeMillis();
        if ((currentTimestamp - lastSuccessfulUpdateTimestamp) >= delay) {
            SLog.d("Api", " MainActivity::getUpdatesIfNeeded call getUpdates");
            getUpdates();
        }
    }

    private void getUpdates() {
        SLog.d("Api", " MainActivity::getUpdates try to get updates");
        // Refreshing isPreviousOnline here means a later network broadcast compares against this
        // state.
        isPreviousOnline = SoltetraApplication.getInstance().isOnline();

        if (SharedPreferencesUtil.isAuthorized()) {
            if (isPreviousOnline) {
                // No update is requested while the chat fragment's isBuing flag is set; the
                // branches below only log why.
                if (chatFragment != null && !chatFragment.isBuing) {
                    final String deviceId = DeviceHardwareUtil.getDeviceId(this);
                    SLog.d("Api", " MainActivity::getUpdates get UPDATES");
                    final String timestamp = SharedPreferencesUtil.getTimestamp();
                    try {
                        // The request id is kept in ChatFragment.getUpdatesId; the stored
                        // timestamp and current timezone go with the request, and the action bar
                        // switches to the updating state.
                        ChatFragment.getUpdatesId = getServiceHelper().getUpdates(deviceId,
                                timestamp, SoltetraApplication.getCurrentTimezone());
                        SoltetraApplication.getInstance().setActionBarStatus(SoltetraApplication.ActionBarStatus.UPDATING);
                    } catch (RuntimeException re) {
                        SLog.w("Api", "Fail to get updates", re);
                    }
                } else {
                    if (chatFragment != null) {
                        SLog.d("Api", "MainActivity::getUpdates can't get updates: chatFragment.isBuing=" +
                                chatFragment.isBuing);
                    } else {
                        SLog.d("Api", "MainActivity::getUpdates can't get updates: chatFragment is null");
                    }
                }
            } else {
                SLog.d("Api", "MainActivity::getUpdates can't get updates: isOnline is false");
                // When offline, the action bar shows the no-connection warning instead.
                SoltetraApplication.getInstance().setActionBarStatus(SoltetraApplication.ActionBarStatus.WARN_NO_INET);
            }
        } else {
            SLog.d("Api", "MainActivity::getUpdates can't get updates: not autorized");
            // An unauthorized user is sent to authorization instead of fetching.
            AuthorizeUtil.authorize(this);
        }
    }

    private void setListeners() {
        initActionBarListeners();
        initGestureListener();
    }

    private void initGestureListener() {
        // Only onSwipeRight does anything: it opens the menu dialog; the other directions are
        // empty.
        onSwipeTouchListener = new OnSwipeTouchListener(this) {

            public void onSwipeRight() {
                showMenuDialog();
            }

            public void onSwipeLeft() {
            }

            public void onSwipeTop() {
            }

            public void onSwipeBottom() {
            }
        };
    }

    private void initViews(Bundle savedInstanceState) {
        initChatFragment(savedInstanceState);
        initActionBar();
    }

    private void initChatFragment(Bundle savedInstanceState) {
        // The content view is set here, before initActionBar looks up views.
        setContentView(R.layout.content_frame);
        // On a fresh start the fragment is created and added; commitAllowingStateLoss lets the
        // commit go through even after state has been saved.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            chatFragment = new ChatFragment();
            fragmentTransaction.replace(R.id.content_frame, chatFragment);
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            // the fragment was already created
            chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        }
    }

    private void initPushReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver,
                new IntentFilter("com.bravovel.soltetra.NOTIFICATION_RECEIVED"));
    }

    private void closePushReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
    }


    /**
     * Above API 23 the system connectivity broadcast is received at runtime by the same receiver;
     * on 23 and below the manifest NetworkChangeReceiver is enabled instead, with DONT_KILL_APP so
     * the app keeps running.
     */
    private void initNetworkChangeReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(networkStatusReceiver,
                new IntentFilter("com.bravovel.soltetra.NETWORK_CHANGE"));
        if (Build.VERSION.SDK_INT > 23) {
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(networkStatusReceiver, filter);
        } else {
            ComponentName receiver = new ComponentName(this, NetworkChangeReceiver.class);
            PackageManager pm = this.getPackageManager();
            pm.setComponentEnabledSetting(receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * Mirrors initNetworkChangeReceiver; unregistering a receiver that is not registered is caught
     * and logged.
     */
    private void closeNetworkChangeReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(networkStatusReceiver);
        if (Build.VERSION.SDK_INT > 23) {
            try {
                if (networkStatusReceiver != null) {
                    unregisterReceiver(networkStatusReceiver);
                }
            } catch (Exception e) {
                SLog.d("MainActivity", "networkStatusReceiver is already unregistered");
            }
        } else {
            ComponentName receiver = new ComponentName(this, NetworkChangeReceiver.class);
            PackageManager pm = this.getPackageManager();
            pm.setComponentEnabledSetting(receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }

    private void initActionBar() {
        // Inflated without a parent because setCustomView attaches it; its parent is then the
        // Toolbar, whose insets and padding are set to zero so the custom view spans the full
        // width.
        View actionBarLayout = LayoutInflater.from(this).inflate(R.layout.action_bar, null);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setCustomView(actionBarLayout);
        supportActionBar.setDisplayShowCustomEnabled(true);
        supportActionBar.setElevation(0);
        Toolbar parent = (Toolbar) actionBarLayout.getParent();
        parent.setContentInsetsAbsolute(0, 0);
        parent.setPadding(0, 0, 0, 0);
        actionBarNetIndicator = findViewById(R.id.progress);
        actionBarTitle = findViewById(R.id.title);
        vActionBarProfile = findViewById(R.id.fl_profile_action);
        headerNumberView = findViewById(R.id.tv_header_number);
        rlShowMenu = findViewById(R.id.rl_show_menu);

        // The unread badge starts from the counts kept in preferences.
        int totalUnreadContent = SharedPreferencesUtil.getTotalUnreadContent();
        setHeaderNumberViewValue(totalUnreadContent);
    }

    /**
     * Posted to the UI thread so any thread can call it. The badge shows the unread total minus
     * content the user is not eligible for: with a total of 5 and 2 daily horoscope items unread,
     * and only love quotes eligible, it shows 3; with both eligible it shows 5; with neither
     * eligible or a total of 0 it is hidden and reads 0.
     */
    public void setHeaderNumberViewValue(final int totalUnreadContent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (headerNumberView != null) {
                    boolean isDhEligible = SharedPreferencesUtil.getDailyHoroscopeEligible();
                    boolean isLqEligible = SharedPreferencesUtil.getLoveQuotesEligible();
                    if (totalUnreadContent != 0 && (isDhEligible || isLqEligible)) {
                        String total = "";
                        if (isDhEligible && isLqEligible) {
                            total = String.valueOf(totalUnreadContent);
                        } else if (!isDhEligible && isLqEligible) {
                            total = String.valueOf(totalUnreadContent - SharedPreferencesUtil.getDhUnreadContent());
                        } else if (isDhEligible) {
                            total = String.valueOf(totalUnreadContent - SharedPreferencesUtil.getLqUnreadContent());
                        }
                        headerNumberView.setText(String.valueOf(total));
                        headerNumberView.setVisibility(View.VISIBLE);
                    } else {
                        headerNumberView.setText("0");
                        headerNumberView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Runs on the UI thread and does nothing until the menu dialog has been opened, since
     * menuFragment is only set in showMenuDialog.
     */
    public void updateCost() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (menuFragment instanceof MenuDialogFragment) {
                    ((MenuDialogFragment) menuFragment).updateCost(getApplicationContext());
                }
            }
        });
    }

    /**
     * Same guard as updateCost, forwarding a flag refresh to the menu dialog.
     */
    public void updateFlags() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (menuFragment instanceof MenuDialogFragment) {
                    ((MenuDialogFragment) menuFragment).updateFlags();
                }
            }
        });
    }


    private void initActionBarListeners() {
        // findViewById may return null for these views, hence the checks.
        if (vActionBarProfile != null) {
            vActionBarProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProfileDialog();
                }
            });
        }

        if (rlShowMenu != null) {
            rlShowMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMenuDialog();
                }
            });
        }
    }


    private void showProfileDialog() {
        ProfileDialogFragment fragment = new ProfileDialogFragment();
        // This tag is the one the network receiver looks up to show its no-connection warning.
        fragment.show(getSupportFragmentManager(), "profile_dialog_fragment");
    }

    private void showMenuDialog() {
        // Each call makes a new dialog and replaces the reference that updateCost and updateFlags
        // use.
        menuFragment = new MenuDialogFragment();
        menuFragment.show(getSupportFragmentManager(), "menu_dialog_fragment");
    }

    // SlidingMenuCallbacks implementation

    @Override
    public void openProfile() {
        showProfileDialog();
    }

    // LoaderManager.LoaderCallbacks implementation

    @Override
    public void onLoadFinished(Loader loader, Object data) {
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // No loaders are created; the other loader callbacks are empty as well.
        return null;
    }

    // Rate dialog

    /**
     * Method creates rate application dialog and shows it.
     *
     * @param rateMessageDto dto with RateMessage fields, filled by user.
     * @param idMess         id of message which user rate.
     */
    public void showRateAppDialog(final RateMessageDto rateMessageDto, final String idMess) {
        SLog.d("MainActivity", " showRateAppDialog mark: " + rateMessageDto.getMarkValue() + " idMess: " + idMess);

        /* Create builder for rate app dialog. */
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("Soltetra Team");
        builder.setMessage(R.string.rate_message);
        // Declining still sends the rating, with the rated flag left as it came in.
        builder.setNegativeButton(R.string.no_thanks, new DialogInterface.OnClickListener() {

            /* Send the rate without rated flag */
            @Override
            public void onClick(DialogInterface dialog, int id) {
                SLog.d("MA", " showRateAppDialog negative answer, idMess: " + idMess);
                // The request id is kept in ChatFragment.rateMessageId.
                ChatFragment.rateMessageId = SoltetraApplication.getInstance().getServiceHelper().rateMessage(idMess, rateMessageDto);
                dialog.cancel();
            }
        });

        // Accepting opens the store page, sends the rating with rated set to true, and stores the
        // rated state, today's date and the current app version.
        builder.setPositiveButton(R.string.rate_it_now, new DialogInterface.OnClickListener() {

            /* Open rate page in market and send rated = true */
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                SLog.d("MA", " showRateAppDialog positive answer, idMess: " + idMess);
                MarketUtil.openMarketLink(MainActivity.this);

                rateMessageDto.setRated(true);
                SLog.d("Api", " MainActivity::showRateAppDialog call rateMessage rated=true");
                ChatFragment.rateMessageId = SoltetraApplication.getInstance().getServiceHelper().rateMessage(idMess, rateMessageDto);

                SoltetraApplication.getInstance().setRatedToTrue();
                LocalDate currentDate = LocalDate.now();
                SharedPreferencesUtil.setLastRated(currentDate);
                SharedPreferencesUtil.setRatedAppVersion(SharedPreferencesUtil.getAppVersion());
            }
        });

        AlertDialog alertDialog = builder.show();
        // The styling is applied after show, once the dialog exists.
        UiUtil.customizeAlertDialog(alertDialog);
    }

    // ChooseCallback implementation

    @Override
    public void onChooseAstrologer(ChosenAstrologerDTO chosenAstrologerDTO) {
        // Forwarded to the chat fragment and ignored if there is none; the cancel callback below
        // does the same.
        if (chatFragment != null) {
            chatFragment.onChooseAstrologer(chosenAstrologerDTO);
        }
    }

    @Override
    public void onCancelChooseAstrologer() {
        if (chatFragment != null) {
            chatFragment.onCancelChooseAstrologer();
        }
    }

    @Override
    public BillingHelper provideBillingHelper() {
        return billingHelper;
    }

    @Override
    public SoltetraApi provideSoltetraApi() {
        // ChatFragment serves as the SoltetraApi; this is null until initChatFragment has run.
        return chatFragment;
    }

}
