/*
 * A Dagger provider that exposes a BannerServiceImpl as a BannerService. Its get method takes an
 * implementation from the provider and passes it, with the module, to a static binding method
 * whose body is empty. It then returns that same object.
 */
package com.bravovel.soltetra.banner;

import dagger.internal.Provider;

public final class BannerModule_ProvideBannerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory
    implements Provider<BannerService> {
  private final BannerModule module;

  private final Provider<BannerServiceImpl> bannerServiceProvider;

  public BannerModule_ProvideBannerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory(
      BannerModule module, Provider<BannerServiceImpl> bannerServiceProvider) {
    this.module = module;
    this.bannerServiceProvider = bannerServiceProvider;
  }

  @Override
  public BannerService get() {
    BannerServiceImpl service = bannerServiceProvider.get();
    provideBannerService$yodha_astrologer_9_11_0_42830000_prodLightRelease(module, service);
    // The caller receives whatever the implementation provider yielded, so any sharing or scoping
    // depends on that provider.
    return service;
  }

  public static void provideBannerService$yodha_astrologer_9_11_0_42830000_prodLightRelease(
      BannerModule instance, BannerServiceImpl service) {
  }
}
