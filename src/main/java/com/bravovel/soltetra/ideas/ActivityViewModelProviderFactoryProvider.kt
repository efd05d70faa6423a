/*
 * Supplies the host activity's default view model provider factory for a fragment, read on each
 * call.
 */
package com.bravovel.soltetra.ideas

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

public class ActivityViewModelProviderFactoryProvider(
    public val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    public override fun invoke(): ViewModelProvider.Factory {
      // requireActivity throws if the fragment is not attached, so invoke only while the fragment
      // is attached.
      val activity: FragmentActivity = fragment.requireActivity()
      return activity.getDefaultViewModelProviderFactory()
    }
}
