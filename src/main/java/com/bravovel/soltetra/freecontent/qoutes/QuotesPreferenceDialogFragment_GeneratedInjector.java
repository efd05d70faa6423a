/*
 * Declares the single call that fills a QuotesPreferenceDialogFragment's injected members.
 */
package com.bravovel.soltetra.freecontent.qoutes;

public interface QuotesPreferenceDialogFragment_GeneratedInjector {
  void injectQuotesPreferenceDialogFragment(QuotesPreferenceDialogFragment quotesPreferenceDialogFragment);
}
