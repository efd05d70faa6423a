package com.bravovel.soltetra.ideas;

/**
 * Implemented by the fragment component; Hilt_IdeasWhatToAskFragment casts its component to this.
 */
public interface IdeasWhatToAskFragment_GeneratedInjector {
  void injectIdeasWhatToAskFragment(IdeasWhatToAskFragment ideasWhatToAskFragment);
}
