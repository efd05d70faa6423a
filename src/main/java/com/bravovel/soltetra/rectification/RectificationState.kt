/*
 * Mavericks state for rectification; only billingStatus is marked to be persisted and restored
 * with saved state.
 */
package com.bravovel.soltetra.rectification

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState

data class RectificationState(
	val wasReadFromDB: Boolean = false,
	val rectificationProduct: List<RectificationProduct> = emptyList(),
	val header: Header? = null,
	@PersistState val billingStatus: Boolean = false,
) : MavericksState
