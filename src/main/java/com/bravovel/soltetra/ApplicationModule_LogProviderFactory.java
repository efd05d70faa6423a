/*
 * Supplies CompositeLogProvider through the javax.inject Provider interface; get delegates to the
 * static logProvider, which builds a new instance on every call.
 */
package com.bravovel.soltetra;

import com.bravovel.soltetra.logging.CompositeLogProvider;

import javax.inject.Provider;

public final class ApplicationModule_LogProviderFactory implements Provider<CompositeLogProvider> {
  @Override
  public CompositeLogProvider get() {
    return logProvider();
  }

  public static CompositeLogProvider logProvider() {
    return new CompositeLogProvider();
  }
}
