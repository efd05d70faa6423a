// The Play Billing stand-in's switch (stubs/java/com/android/billingclient/api/BillingClient.java), on the test
// class path only: test code makes the next purchase flows paid, or unpaid again with no purchase owned.
package com.android.billingclient.api;

public final class BillingTestHook {
    private BillingTestHook() {}

    public static void setBuyerPays(boolean pays) { BillingClient.buyerPays = pays; }

    public static void reset() {
        BillingClient.buyerPays = false;
        synchronized (BillingClient.OWNED) { BillingClient.OWNED.clear(); BillingClient.HISTORY.clear(); }
    }
}
