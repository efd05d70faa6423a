/*
 * Declares the single call that fills a QuotesDialogFragment's injected members.
 */
package com.bravovel.soltetra.freecontent.qoutes;

public interface QuotesDialogFragment_GeneratedInjector {
  void injectQuotesDialogFragment(QuotesDialogFragment quotesDialogFragment);
}
