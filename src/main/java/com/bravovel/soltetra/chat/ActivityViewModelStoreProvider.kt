/*
 * Returns the hosting activity's view model store, so view models kept through it are scoped to
 * the activity.
 */
package com.bravovel.soltetra.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
