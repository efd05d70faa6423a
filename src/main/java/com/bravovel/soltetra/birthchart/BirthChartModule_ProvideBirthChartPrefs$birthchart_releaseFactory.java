package com.bravovel.soltetra.birthchart;



import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BirthChartModule_ProvideBirthChartPrefs$birthchart_releaseFactory implements Provider {
  /**
   * The argument is ignored. The method always returns the BirthChartPrefs.INSTANCE singleton
   * after a non-null check.
   */
  public static BirthChartPrefs provideBirthChartPrefs$birthchart_release(
      BirthChartModule instance) {
    BirthChartPrefs prefs = BirthChartPrefs.INSTANCE;
    Preconditions.checkNotNullFromProvides(prefs);
    return prefs;
  }
}
