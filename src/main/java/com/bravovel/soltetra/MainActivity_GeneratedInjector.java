package com.bravovel.soltetra;

/**
 * Implemented by the activity component; Hilt_MainActivity casts its component to this to inject
 * the activity.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
