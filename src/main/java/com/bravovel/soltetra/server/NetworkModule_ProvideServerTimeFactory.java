/*
 * Supplies a new SoltetraTimeSynchronizationUtil on every call; get builds a NetworkModule that
 * provideServerTime ignores.
 */
package com.bravovel.soltetra.server;

import dagger.internal.Provider;

public final class NetworkModule_ProvideServerTimeFactory implements Provider {
  @Override
  public SoltetraTimeSynchronizationUtil get() {
    return provideServerTime(new NetworkModule());
  }

  public static SoltetraTimeSynchronizationUtil provideServerTime(NetworkModule instance) {
    return new SoltetraTimeSynchronizationUtil();
  }
}
