/*
 * Supplies an OnProfileDeleteListener through the javax.inject Provider interface, building each
 * one in a static method that get() delegates to, so callers with or without a Provider instance
 * get the same object type.
 */
package com.bravovel.soltetra.customer;

import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener;

import javax.inject.Provider;

public final class DeleteProfileHelperModule_ClearProfileCompletePreference$yodha_astrologer_8_12_9_41470000_prodLightReleaseFactory implements Provider<OnProfileDeleteListener> {
  public static OnProfileDeleteListener clearProfileCompletePreference$yodha_astrologer_8_12_9_41470000_prodLightRelease() {
    // Each call constructs a new listener and nothing is cached, so no two callers share an
    // instance.
    return new DeleteProfileHelperModule$clearProfileCompletePreference$1();
  }

  @Override
  public OnProfileDeleteListener get() {
    return clearProfileCompletePreference$yodha_astrologer_8_12_9_41470000_prodLightRelease();
  }
}
