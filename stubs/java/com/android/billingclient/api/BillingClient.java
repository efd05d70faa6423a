// Stand-in for Google Play Billing (com.android.billingclient.api), which Maven Central does not serve:
// only the members the project calls, written from its callers. Every purchase ends unpaid; see BillingClient.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in Play Billing client. It connects at once; product details come from the data file
 * stubs/play-billing/products.json (another file with the system property "soltetra.playbilling.products").
 * A launched purchase flow ends as if the buyer closed the sheet: the listener gets USER_CANCELED and no
 * purchase. Only test code may make the buyer pay (BillingTestHook, in this package of the test sources, sets
 * buyerPays), and then the flow delivers a PURCHASED purchase that the stand-in keeps as owned until it is consumed.
 */
public final class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
        public static final int NETWORK_ERROR = 12;

        private BillingResponseCode() {}
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {}
    }

    /** Whether the next purchase flows are paid: false here; only test code of this package sets it. */
    static volatile boolean buyerPays = false;
    /** Owned purchases by token: what the signed-in account holds, shared by every client. */
    static final Map<String, Purchase> OWNED = new LinkedHashMap<>();
    /** The latest purchase of each product, consumed or not: the account's purchase history. */
    static final Map<String, Purchase> HISTORY = new LinkedHashMap<>();

    private final PurchasesUpdatedListener listener;
    private boolean ready = false;

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    /**
     * The context is ignored here, while the real client uses it to bind to the Play Billing
     * service.
     */
    public static Builder newBuilder(Context context) { return new Builder(); }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }

        /**
         * Has no effect in this stub, while the real builder's build() throws unless pending
         * purchases were enabled.
         */
        public Builder enablePendingPurchases() { return this; }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }

    public boolean isReady() { return ready; }

    /**
     * onBillingServiceDisconnected is never called, and endConnection tells no listener, while the
     * real service can drop the connection at any time.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    public void endConnection() { ready = false; }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        if (!ready) {
            responseListener.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), Collections.emptyList());
            return;
        }
        List<ProductDetails> all;
        try {
            all = loadProducts();
        } catch (Exception e) {
            responseListener.onProductDetailsResponse(result(BillingResponseCode.ERROR, "Product data: " + e), Collections.emptyList());
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product wanted : params.getProductList()) {
            for (ProductDetails details : all) {
                if (details.getProductId().equals(wanted.getProductId())
                        && details.getProductType().equals(wanted.getProductType())) {
                    found.add(details);
                }
            }
        }
        responseListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> purchases = new ArrayList<>();
        synchronized (OWNED) {
            for (Purchase purchase : OWNED.values()) {
                String type = typeOf(purchase);
                if (type == null || type.equals(params.getProductType())) purchases.add(purchase);
            }
        }
        // Unlike the real client, which gives an empty list while disconnected, this lists owned
        // purchases even when not ready. A purchase whose JSON lacks a productType matches either
        // type.
        responseListener.onQueryPurchasesResponse(result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED, ""), purchases);
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener responseListener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        synchronized (OWNED) {
            for (Purchase purchase : HISTORY.values()) {
                if (!params.getProductType().equals(typeOf(purchase))) continue;
                try {
                    records.add(new PurchaseHistoryRecord(purchase.getOriginalJson(), purchase.getSignature()));
                } catch (Exception e) {
                    responseListener.onPurchaseHistoryResponse(result(BillingResponseCode.ERROR, e.toString()), null);
                    return;
                }
            }
        }
        // The history is likewise listed while disconnected.
        responseListener.onPurchaseHistoryResponse(result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED, ""), records);
    }

    /**
     * Opens the (absent) purchase sheet. The listener hears the outcome before this returns: USER_CANCELED
     * unless test code made the buyer pay.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
        if (params.getProductDetailsParamsList().isEmpty()) return result(BillingResponseCode.DEVELOPER_ERROR, "No product");
        // Only the first product is bought, and its offer token is never read, while the real flow
        // needs an offer token to buy a subscription.
        BillingFlowParams.ProductDetailsParams item = params.getProductDetailsParamsList().get(0);
        if (!buyerPays) {
            listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "The buyer closed the purchase sheet"), null);
            return result(BillingResponseCode.OK, "");
        }
        String productId = item.getProductDetails().getProductId();
        synchronized (OWNED) {
            for (Purchase owned : OWNED.values()) {
                if (owned.getProducts().contains(productId)) {
                    listener.onPurchasesUpdated(result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned"), null);
                    return result(BillingResponseCode.OK, "");
                }
            }
        }
        Purchase purchase;
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", "GPA." + UUID.randomUUID());
            json.put("packageName", activity == null ? "" : activity.getPackageName());
            json.put("productId", productId);
            json.put("productType", item.getProductDetails().getProductType());
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", UUID.randomUUID().toString());
            json.put("acknowledged", false);
            // The signature is fixed text, so it will not verify as an RSA signature against the
            // app's Play public key, as one from Play would.
            purchase = new Purchase(json.toString(), "stand-in-signature");
        } catch (Exception e) {
            return result(BillingResponseCode.ERROR, e.toString());
        }
        synchronized (OWNED) { OWNED.put(purchase.getPurchaseToken(), purchase); HISTORY.put(productId, purchase); }
        listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
        return result(BillingResponseCode.OK, "");
    }

    /**
     * There is no connection check here, while the real client answers SERVICE_DISCONNECTED when
     * not ready.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        synchronized (OWNED) {
            Purchase owned = OWNED.get(params.getPurchaseToken());
            if (owned == null) {
                responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "Unknown purchase token"));
                return;
            }
            try {
                JSONObject json = new JSONObject(owned.getOriginalJson());
                json.put("acknowledged", true);
                OWNED.put(params.getPurchaseToken(), new Purchase(json.toString(), owned.getSignature()));
            } catch (Exception e) {
                responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ERROR, e.toString()));
                return;
            }
        }
        responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, ""));
    }

    /**
     * This also works without a connection, and a consumed purchase stays in HISTORY unchanged.
     */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        Purchase removed;
        synchronized (OWNED) { removed = OWNED.remove(params.getPurchaseToken()); }
        responseListener.onConsumeResponse(
                result(removed == null ? BillingResponseCode.ITEM_NOT_OWNED : BillingResponseCode.OK, ""),
                params.getPurchaseToken());
    }

    private static String typeOf(Purchase purchase) {
        try {
            return new JSONObject(purchase.getOriginalJson()).optString("productType", null);
        } catch (Exception e) {
            return null;
        }
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static List<ProductDetails> loadProducts() throws Exception {
        String path = System.getProperty("soltetra.playbilling.products", "stubs/play-billing/products.json");
        String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        JSONArray array = new JSONObject(text).getJSONArray("products");
        List<ProductDetails> products = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) products.add(new ProductDetails(array.getJSONObject(i)));
        return products;
    }

}
