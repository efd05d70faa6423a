/*
 * Supplies the view model store of a fragment's host activity, read on each call.
 */
package com.bravovel.soltetra.ideas

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore

public class ActivityViewModelStoreProvider(
    public val fragment: Fragment
) : () -> ViewModelStore {
    public override fun invoke(): ViewModelStore {
      // requireActivity throws if the fragment is not attached yet.
      val activity: FragmentActivity = fragment.requireActivity()
      return activity.getViewModelStore()
    }
}
