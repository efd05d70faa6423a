/*
 * Entry point that Hilt_ProfileFragment casts its component to, then calls to inject.
 */
package com.bravovel.soltetra.customer;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment();
}
