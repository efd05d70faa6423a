package com.bravovel.soltetra.chat

class ChatFragmentDirections {
  /**
   * Holds no members, so there are no directions to build.
   */
  companion object
}
