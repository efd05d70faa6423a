package com.bravovel.soltetra.chat;

/**
 * Implemented by the fragment component; Hilt_ChatFragment casts its component to this.
 */
public interface ChatFragment_GeneratedInjector {
  void injectChatFragment(ChatFragment chatFragment);
}
