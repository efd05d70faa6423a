/*
 * Single hook a component implements to inject dependencies into UserPreferencesDialogFragment.
 */
package com.bravovel.soltetra.preferences;

public interface UserPreferencesDialogFragment_GeneratedInjector {
  void injectUserPreferencesDialogFragment(UserPreferencesDialogFragment userPreferencesDialogFragment);
}
