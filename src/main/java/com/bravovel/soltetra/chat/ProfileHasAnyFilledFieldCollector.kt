/*
 * Maps each customer profile to whether any of name, gender, birth date, birth time, country or
 * city holds a value, and passes that downstream. A blank name or city counts as empty.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.customer.CustomerProfile
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileHasAnyFilledFieldCollector(
  @PublishedApi internal val downstream: FlowCollector<Boolean>
) : FlowCollector<CustomerProfile> {
  override suspend fun emit(value: CustomerProfile) {
    val profile = value.customerDetails
    downstream.emit(
      profile.name?.isNotBlank() == true ||
          profile.gender != null ||
          profile.birthDate != null ||
          profile.birthTime != null ||
          profile.country != null ||
          profile.cityAndState?.isNotBlank() == true
    )
  }
}
