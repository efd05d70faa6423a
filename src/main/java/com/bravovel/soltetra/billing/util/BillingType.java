package com.bravovel.soltetra.billing.util;

/**
 * Lists the billing backends the app can select, including none.
 */
public enum BillingType {
    BILLING_GOOGLE,
    BILLING_AMAZON,
    NO_BILLING
}
