package com.bravovel.soltetra.freecontent.motivation;

/**
 * The fragment component implements this; Hilt_MotivationMessageScreen casts its component to it
 * to inject the screen.
 */
public interface MotivationMessageScreen_GeneratedInjector {
  void injectMotivationMessageScreen(MotivationMessageScreen motivationMessageScreen);
}
