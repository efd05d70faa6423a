// Stand-in for Google Play Billing (com.android.billingclient.api), which Maven Central does not serve:
// only the members the project calls, written from its callers. Every purchase ends unpaid; see BillingClient.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
