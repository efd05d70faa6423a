/*
 * Shows a dialog listing subscriptions and drives their purchase. The list is read asynchronously
 * on each start and again whenever the local broadcast registered in setupProviders arrives. Each
 * read may ask the server API for an update, ask the billing helper for prices, or report unread
 * subscriptions to the server, and it always shows the list. A purchase runs in two steps:
 * buySubscription remembers the SKU and requests product info, and onUpdateSubSkuBoughtInfo later
 * launches the purchase. The updateRequested and pricesRequested flags are shared by these
 * callbacks, so each of those requests is made at most once per instance from these paths. Work on
 * views is posted to the main thread.
 */
package com.bravovel.soltetra.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravovel.soltetra.R;
import com.bravovel.soltetra.SoltetraApplication;
import com.bravovel.soltetra.adapter.SubscriptionAdapter;
import com.bravovel.soltetra.billing.util.BillingHelper;
import com.bravovel.soltetra.billing.util.PurchaseCallback;
import com.bravovel.soltetra.fragment.interfaces.BillingHelperProvider;
import com.bravovel.soltetra.fragment.interfaces.SoltetraApiProvider;
import com.bravovel.soltetra.network.SoltetraApi;
import com.bravovel.soltetra.network.pojos.Subscription;
import com.bravovel.soltetra.network.pojos.request.PurchaseOfferDto;
import com.bravovel.soltetra.network.pojos.request.RestorePurchasesDto;
import com.bravovel.soltetra.util.SLog;
import com.bravovel.soltetra.util.UiUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Registered as a listener on the billing helper and passed to the adapter as its buyer, so both
 * list taps and billing results arrive in this class.
 */
public class SubscriptionsDialogFragment extends BaseCenterDialogFragment implements PurchaseCallback,
        SubscriptionAdapter.SubscriptionBuyer {

    private static final String TAG = "SUB_DLG";

    /**
     * Set only at the moment requestUpdate is first chosen, in the read callback or in
     * checkUnread, and never reset, so later reads only log.
     */
    private volatile boolean updateRequested = false;
    /**
     * Set before the single product-info request made from the read callback; later reads with
     * missing prices go on to checkUnread instead.
     */
    private volatile boolean pricesRequested = false;
    private SubscriptionAdapter subscriptionAdapter;
    private View progressOverlay;
    /**
     * The volatile fields are written in lifecycle methods and read inside asynchronous callbacks.
     */
    private volatile BillingHelper billingHelper;
    private volatile SoltetraApi soltetraApi;
    /**
     * SKU picked in buySubscription, kept until the next bought-info callback takes it; null means
     * no purchase is waiting.
     */
    private volatile String subToBuy;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final BroadcastReceiver subsChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SLog.d(TAG, "Subscriptions has changed");
            // Re-reads the whole list, so the dialog refreshes after any change broadcast.
            Subscription.readSubscriptionsAsync(subsReadCallback);
        }
    };

    private Subscription.SubsReadCallback subsReadCallback = new Subscription.SubsReadCallback() {
        @Override
        public void onRead(List<Subscription> subscriptions) {
            SLog.d(TAG, "Read subscriptions");

            // An empty local list triggers one server update request; a missing API is only
            // logged.
            if (subscriptions.isEmpty()) {
                if (updateRequested) {
                    SLog.d(TAG, "Empty subs list. Updates already get");
                } else {
                    SLog.d(TAG, "Empty subs list. Get updates");
                    updateRequested = true;
                    if (soltetraApi == null) {
                        SLog.d(TAG, "Can't request update. No SoltetraApi");
                    } else {
                        soltetraApi.requestUpdate();
                    }
                }
            } else {
                // A price counts as missing when it is null or only whitespace; one such
                // subscription stops the loop.
                boolean allHavePrices = true;
                for (Subscription subscription : subscriptions) {
                    String price = subscription.getPrice();
                    if (price == null || price.trim().isEmpty()) {
                        allHavePrices = false;
                        break;
                    }
                }
                if (allHavePrices) {
                    SLog.d(TAG, "All subs have prices");
                    checkUnread(subscriptions);
                } else {
                    SLog.d(TAG, "Not all subs have prices");
                    // Once prices were requested, or with no billing helper, the read goes on with
                    // what it has instead of asking again.
                    if (pricesRequested || billingHelper == null) {
                        checkUnread(subscriptions);
                    } else {
                        SLog.d(TAG, "Request prices");
                        pricesRequested = true;
                        if (billingHelper != null) {
                            // In this branch checkUnread is skipped for this read; prices come
                            // back through the billing helper.
                            billingHelper.requestProductInfo();
                        }
                    }
                }
            }

            // Runs in every branch, so empty lists and lists without prices are shown too.
            showSubscriptions(subscriptions);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_subscriptions, container, false);
        // The adapter must exist before initViews, which attaches it to the RecyclerView.
        subscriptionAdapter = new SubscriptionAdapter(view.getContext(), this);
        
        initViews(view);

        return view;
    }

    private void initViews(View parent) {
        progressOverlay = parent.findViewById(R.id.progress_overlay);
        parent.findViewById(R.id.v_navigate_back).setOnClickListener(v -> dismiss());

        RecyclerView subsList = parent.findViewById(R.id.rv_subscriptions);
        subsList.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        subsList.setAdapter(subscriptionAdapter);

        // Before Lollipop the progress bar is tinted by hand with a colour filter on both its
        // indeterminate and its progress drawables.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ProgressBar pb = parent.findViewById(R.id.pb_overlay);
            int color = getResources().getColor(R.color.design_color);
            pb.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            Drawable progress = pb.getProgressDrawable();
            if (progress != null) {
                progress.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        setupProviders(activity);
    }

    private void setupProviders(Activity activity) {
        if (activity instanceof BillingHelperProvider) {
            billingHelper = ((BillingHelperProvider) activity).provideBillingHelper();
            if (billingHelper != null) {
                billingHelper.addListener(this);
            }
        }

        if (activity instanceof SoltetraApiProvider) {
            soltetraApi = ((SoltetraApiProvider) activity).provideSoltetraApi();
        }

        // Registered on the application-level LocalBroadcastManager and removed in onDetach with
        // the same receiver.
        LocalBroadcastManager.getInstance(activity.getApplication())
                .registerReceiver(subsChangeReceiver, new IntentFilter("change_intebt"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupProviders(getActivity());
    }

    @Override
    public void onDetach() {
        LocalBroadcastManager.getInstance(getActivity().getApplication()).unregisterReceiver(subsChangeReceiver);

        if (billingHelper != null) {
            billingHelper.removeListener(this);
        }

        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reads on every start, so reopening the dialog shows current data.
        Subscription.readSubscriptionsAsync(subsReadCallback);
    }

    private void showSubscriptions(List<Subscription> subscriptions) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Posted updates are dropped when the fragment is not visible, for example after
                // it was dismissed.
                if (isVisible()) {
                    subscriptionAdapter.updateData(subscriptions);
                }
            }
        });
    }

    private void changeStateOfLoadingOverlay(boolean loading) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isVisible()) {
                    progressOverlay.setVisibility(loading ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * Collects the server IDs of unread subscriptions; the set drops duplicate IDs.
     */
    private void checkUnread(List<Subscription> subscriptions) {
        Set<Integer> unreadSubs = new HashSet<>();
        for (Subscription s : subscriptions) {
            if (!s.isReadSubscription()) unreadSubs.add(s.getServerID());
        }

        // With nothing unread, a server update is asked for once; otherwise the unread IDs are
        // sent on every call, with no flag to guard it.
        if (unreadSubs.isEmpty()) {
            if (updateRequested) {
                SLog.d(TAG, "Empty unread subs list. Updates already get");
            } else {
                updateRequested = true;
                if (soltetraApi == null) {
                    SLog.d(TAG, "Can't request update. No SoltetraApi");
                } else {
                    SLog.d(TAG, "No unread subscriptions. Get updates");
                    soltetraApi.requestUpdate();
                }
            }
        } else {
            if (soltetraApi == null) {
                SLog.d(TAG, "Can't request update. No SoltetraApi");
            } else {
                SLog.d(TAG, "Send read subscription to server");
                soltetraApi.sendReadOffer(unreadSubs);
            }
        }
    }

    @Override
    public void onUpdateSubSkuBoughtInfo(Set<String> alreadyBoughtSubscriptions) {
        // The pending SKU is cleared before the async read, so a second bought-info callback
        // cannot start the same purchase again.
        if (subToBuy != null) {
            String subs = subToBuy;
            subToBuy = null;

            Subscription.readSubscriptionAsync(subs, new Subscription.SubReadCallback() {
                @Override
                public void onRead(Subscription subscription) {
                    if (billingHelper != null) {
                        // An unknown subscription counts as replacing nothing.
                        List<String> replaceFroms = subscription == null ?
                                Collections.<String>emptyList() : subscription.getReplaceProductIds();
                        // Only the replaceable IDs the user already owns are kept; for example
                        // replace IDs [A, B] with owned {B, C} give [B].
                        List<String> replaceFrom = getCanceledSkus(replaceFroms, alreadyBoughtSubscriptions);
                        // Where the billing helper supports subscription changes, the owned IDs
                        // are handed to it; otherwise the purchase goes ahead only when nothing
                        // would be replaced, and an alert is shown instead.
                        if (billingHelper.isSubscriptionsChangeSupported()) {
                            SLog.i(TAG, "Purchase subs");
                            billingHelper.purchaseSubscription(subs, replaceFrom);
                        } else {
                            if (replaceFrom.isEmpty()) {
                                SLog.i(TAG, "Purchase subs");
                                billingHelper.purchaseSubscription(subs, Collections.<String>emptyList());
                            } else {
                                UiUtil.alertWithTitleOk(getString(R.string.str_no_change_subscr_text),
                                        getString(R.string.str_no_change_subscr_header),
                                        SoltetraApplication.getInstance().getMainActivity());
                            }
                        }
                        // Hides the overlay shown by buySubscription, whether or not the purchase
                        // was started.
                        changeStateOfLoadingOverlay(false);
                    }
                }
            });
        }
    }

    /**
     * Keeps the order of current and matches by equals; duplicates in current stay if present in
     * all.
     */
    private List<String> getCanceledSkus(List<String> current, Set<String> all) {
        List<String> result = new ArrayList<>(current);
        result.retainAll(all);
        return result;
    }

    @Override
    public void buySubscription(String sku) {
        // Connectivity is checked first; offline, only an alert is shown and nothing is stored.
        if (SoltetraApplication.getInstance().isOnline()) {
            if (billingHelper != null) {
                if (billingHelper.isSubscriptionsSupported()) {
                    // The purchase is deferred: the SKU is stored, the overlay shown, and product
                    // info requested, and the buy itself happens in onUpdateSubSkuBoughtInfo.
                    subToBuy = sku;
                    changeStateOfLoadingOverlay(true);
                    billingHelper.requestProductInfo();
                } else {
                    SLog.i(TAG, "Subs not supported");
                    UiUtil.alertWithTitleOk(getString(R.string.str_no_subscr_text),
                            getString(R.string.str_no_change_subscr_header),
                            SoltetraApplication.getInstance().getMainActivity());
                }
            } else {
                SLog.i(TAG, "Can't buy subscription: no BillingHelper");
            }
        } else {
            UiUtil.alertWithTitle(getString(R.string.str_nointernet_text_sub),
                    getString(R.string.str_nointernet_title), getActivity());
        }
    }

    /**
     * The remaining PurchaseCallback events are not used by this dialog.
     */
    @Override
    public void onUpdateInAppSkuInfo(String sku, String price) {
        //ignore
    }

    @Override
    public void onPurchaseCheckFailed(String message) {
        //ignore
    }

    @Override
    public void onPurchaseFail(String message, int resultCode, String sku) {
        //ignore
    }

    @Override
    public void onPurchaseSuccessful(PurchaseOfferDto offer, boolean needProcess) {
        //ignore
    }

    @Override
    public void onRequestProductInfoFailed(String message) {
        //ignore
    }

    @Override
    public void onSavePurchaseHistoryToServer(RestorePurchasesDto purchases) {
        //ignore
    }
}
