/*
 * Supplies the host activity's default view model creation extras for a fragment, read on each
 * call.
 */
package com.bravovel.soltetra.ideas

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.CreationExtras

public class ActivityCreationExtrasProvider(
    public val fragment: Fragment
) : () -> CreationExtras {
    public override fun invoke(): CreationExtras {
      // requireActivity throws if the fragment is not attached, so invoke only while attached.
      val activity: FragmentActivity = fragment.requireActivity()
      return activity.getDefaultViewModelCreationExtras()
    }
}
