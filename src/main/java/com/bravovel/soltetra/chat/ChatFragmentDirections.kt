package com.bravovel.soltetra.chat

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bravovel.soltetra.R

class ChatFragmentDirections {
  companion object {
    /**
     * The graph's edit_profile action takes no arguments.
     */
    public fun editProfile(): NavDirections = ActionOnlyNavDirections(R.id.edit_profile)
  }
}
