/*
 * Supplies PriceFormatterImpl through javax.inject Provider; get delegates to the static
 * providePriceFormatter, so each call by either route returns a newly constructed formatter.
 */
package com.bravovel.soltetra.billing;

import com.bravovel.soltetra.billing.price.PriceFormatterImpl;

import javax.inject.Provider;

public final class BillingModule_ProvidePriceFormatterFactory implements Provider<PriceFormatterImpl> {
  @Override
  public PriceFormatterImpl get() {
    return providePriceFormatter();
  }

  public static PriceFormatterImpl providePriceFormatter() {
    return new PriceFormatterImpl();
  }
}
