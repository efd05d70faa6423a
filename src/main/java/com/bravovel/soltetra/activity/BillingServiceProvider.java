/*
 * Lets callers run code against an IabHelper, with a callback that gets either the helper or the
 * failed setup result.
 */
package com.bravovel.soltetra.activity;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;

public interface BillingServiceProvider {

    interface IabCallback {

        void execute(IabHelper iabHelper);

        void initializationFail(IabResult result);
    }

    void doWithIabHelper(IabCallback callback);

}
