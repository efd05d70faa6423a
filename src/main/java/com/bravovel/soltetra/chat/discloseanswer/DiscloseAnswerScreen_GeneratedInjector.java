package com.bravovel.soltetra.chat.discloseanswer;

/**
 * The fragment component implements this; Hilt_DiscloseAnswerScreen casts its component to it to
 * inject the screen.
 */
public interface DiscloseAnswerScreen_GeneratedInjector {
  void injectDiscloseAnswerScreen(DiscloseAnswerScreen discloseAnswerScreen);
}
