package com.bravovel.soltetra.vedic;

/**
 * Implemented by the fragment component; Hilt_WhyVedicDialogFragment casts its component to this.
 */
public interface WhyVedicDialogFragment_GeneratedInjector {
  void injectWhyVedicDialogFragment(WhyVedicDialogFragment whyVedicDialogFragment);
}
