/*
 * Supplies the hosting activity's default view model creation extras on demand, throwing if the
 * fragment is detached.
 */
package com.bravovel.soltetra.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProvider(private val fragment: Fragment) : () -> CreationExtras {
  override fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
}
