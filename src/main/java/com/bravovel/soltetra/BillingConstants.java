/*
 * Fixes in code which BillingType the app uses, here the Google option.
 */
package com.bravovel.soltetra;

import com.bravovel.soltetra.billing.util.BillingType;

public abstract class BillingConstants {
    public static final BillingType currentBillingType = BillingType.BILLING_GOOGLE;
}
