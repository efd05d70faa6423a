/*
 * A Dagger provider that gets BirthChartPrefs from BirthChartModule. get() delegates to the static
 * method, which calls the module's provideBirthChartPrefs and checks the result for null before
 * returning it.
 */
package com.bravovel.soltetra.birthchart;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BirthChartModule_ProvideBirthChartPrefs$birthchart_releaseFactory implements Provider<BirthChartPrefs> {
  private final BirthChartModule module;

  public BirthChartModule_ProvideBirthChartPrefs$birthchart_releaseFactory(BirthChartModule module) {
    // Each get() calls the module again, so whether the same instance comes back depends on the
    // module.
    this.module = module;
  }

  @Override
  public BirthChartPrefs get() {
    return provideBirthChartPrefs$birthchart_release(module);
  }

  /**
   * Always the BirthChartPrefs.INSTANCE singleton, after a non-null check.
   */
  public static BirthChartPrefs provideBirthChartPrefs$birthchart_release(
      BirthChartModule instance) {
    BirthChartPrefs prefs = instance.provideBirthChartPrefs();
    // A null from the module fails here with Dagger's @Provides message, rather than being
    // injected.
    Preconditions.checkNotNullFromProvides(prefs);
    return prefs;
  }
}
