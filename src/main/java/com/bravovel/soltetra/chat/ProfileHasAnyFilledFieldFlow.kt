/*
 * Wraps a profile flow so that each collection turns every profile into a true-or-false emission
 * through ProfileHasAnyFilledFieldCollector.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.customer.CustomerProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileHasAnyFilledFieldFlow(
  private val source: Flow<CustomerProfile>
) : Flow<Boolean> {
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    source.collect(ProfileHasAnyFilledFieldCollector(collector))
  }
}
