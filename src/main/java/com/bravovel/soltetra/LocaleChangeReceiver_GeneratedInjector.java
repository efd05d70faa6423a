package com.bravovel.soltetra;

/**
 * Implemented by the singleton component; Hilt_LocaleChangeReceiver casts its component to this.
 */
public interface LocaleChangeReceiver_GeneratedInjector {
  void injectLocaleChangeReceiver(LocaleChangeReceiver localeChangeReceiver);
}
