/*
 * Entry point that injects dependencies into the CustomerSupportFragment passed to it.
 */
package com.bravovel.soltetra.customersupport;

public interface CustomerSupportFragment_GeneratedInjector {
  void injectCustomerSupportFragment(CustomerSupportFragment customerSupportFragment);
}
