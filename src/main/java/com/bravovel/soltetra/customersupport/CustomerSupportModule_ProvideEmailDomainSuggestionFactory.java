/*
 * Supplies EmailDomainSuggestion through javax.inject Provider; get and the static
 * provideEmailDomainSuggestion both construct a new instance per call and keep no state.
 */
package com.bravovel.soltetra.customersupport;

import javax.inject.Provider;

public final class CustomerSupportModule_ProvideEmailDomainSuggestionFactory implements Provider<EmailDomainSuggestion> {
  @Override
  public EmailDomainSuggestion get() {
    return provideEmailDomainSuggestion();
  }

  public static EmailDomainSuggestion provideEmailDomainSuggestion() {
    return new EmailDomainSuggestion();
  }
}
