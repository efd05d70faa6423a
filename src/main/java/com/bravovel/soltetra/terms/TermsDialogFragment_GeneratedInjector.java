/*
 * Injection entry point that the Terms fragment's base casts its component to.
 */
package com.bravovel.soltetra.terms;

public interface TermsDialogFragment_GeneratedInjector {
  void injectTermsDialogFragment(TermsDialogFragment termsDialogFragment);
}
