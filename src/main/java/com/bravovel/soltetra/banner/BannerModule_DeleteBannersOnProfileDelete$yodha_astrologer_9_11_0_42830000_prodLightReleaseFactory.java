/*
 * A Dagger provider that builds the listener which clears stored banners when a profile is
 * deleted. Its get method takes a BannerDao from the DAO provider and passes it, with the module,
 * to the static factory method. That method wraps the DAO in a new
 * DeleteBannersOnProfileDeleteListener.
 */
package com.bravovel.soltetra.banner;

import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener;

import dagger.internal.Provider;

public final class BannerModule_DeleteBannersOnProfileDelete$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory
    implements Provider<OnProfileDeleteListener> {
  private final BannerModule module;

  private final Provider<BannerDao> bannerDaoProvider;

  public BannerModule_DeleteBannersOnProfileDelete$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory(
      BannerModule module, Provider<BannerDao> bannerDaoProvider) {
    this.module = module;
    this.bannerDaoProvider = bannerDaoProvider;
  }

  @Override
  public OnProfileDeleteListener get() {
    // Each call asks the DAO provider again and returns a new listener, so this factory keeps no
    // instance between calls.
    return deleteBannersOnProfileDelete$yodha_astrologer_9_11_0_42830000_prodLightRelease(module,
        bannerDaoProvider.get());
  }

  public static DeleteBannersOnProfileDeleteListener deleteBannersOnProfileDelete$yodha_astrologer_9_11_0_42830000_prodLightRelease(
      BannerModule instance, BannerDao bannerDao) {
    return new DeleteBannersOnProfileDeleteListener(bannerDao);
  }
}
