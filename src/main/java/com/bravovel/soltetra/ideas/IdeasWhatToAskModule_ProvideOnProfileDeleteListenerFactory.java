/*
 * Supplies an IdeasWhatToAskProfileDeleteListener as an OnProfileDeleteListener through Provider,
 * with get() forwarding to the static method.
 */
package com.bravovel.soltetra.ideas;

import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener;

import javax.inject.Provider;

public final class IdeasWhatToAskModule_ProvideOnProfileDeleteListenerFactory implements Provider<OnProfileDeleteListener> {
  public static OnProfileDeleteListener provideOnProfileDeleteListener() {
    // Builds a fresh listener on every call, taking no arguments and keeping no state.
    return new IdeasWhatToAskProfileDeleteListener();
  }

  @Override
  public OnProfileDeleteListener get() {
    return provideOnProfileDeleteListener();
  }
}
