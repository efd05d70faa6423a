/*
 * Declares a single method that supplies a BillingHelper to its caller.
 */
package com.bravovel.soltetra.fragment.interfaces;

import com.bravovel.soltetra.billing.util.BillingHelper;

public interface BillingHelperProvider {
    BillingHelper provideBillingHelper();
}
