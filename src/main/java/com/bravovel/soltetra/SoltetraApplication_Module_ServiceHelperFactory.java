/*
 * Supplies SFServiceHelper to Dagger by taking the Application from its provider and passing it to
 * SoltetraApplication.Module.serviceHelper. A null result is rejected with a NullPointerException
 * carrying the given message.
 */
package com.bravovel.soltetra;

import android.app.Application;

import com.bravovel.soltetra.background.SFServiceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoltetraApplication_Module_ServiceHelperFactory implements Factory<SFServiceHelper> {
  private final Provider<Application> appProvider;

  public SoltetraApplication_Module_ServiceHelperFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SFServiceHelper get() {
    // The Application is fetched from the provider on every get, and a new helper is built each
    // time.
    return proxyServiceHelper(appProvider.get());
  }

  public static SoltetraApplication_Module_ServiceHelperFactory create(Provider<Application> appProvider) {
    return new SoltetraApplication_Module_ServiceHelperFactory(appProvider);
  }

  public static SFServiceHelper proxyServiceHelper(Application app) {
    return Preconditions.checkNotNull(SoltetraApplication.Module.serviceHelper(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
