// Stand-in for Google Play Billing (com.android.billingclient.api), which Maven Central does not serve:
// only the members the project calls, written from its callers. Every purchase ends unpaid; see BillingClient.
package com.android.billingclient.api;

import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/** The latest purchase of a product as Play's history reports it: its JSON and signature. */
public final class PurchaseHistoryRecord {
    private final String originalJson;
    private final String signature;
    private final Purchase purchase;
    private final JSONObject json;

    public PurchaseHistoryRecord(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.purchase = new Purchase(jsonPurchaseInfo, signature);
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    public String getOriginalJson() { return originalJson; }

    public String getSignature() { return signature; }

    public String getPurchaseToken() { return purchase.getPurchaseToken(); }

    public long getPurchaseTime() { return purchase.getPurchaseTime(); }

    public List<String> getProducts() { return purchase.getProducts(); }

    public String getDeveloperPayload() { return json.optString("developerPayload"); }
}
