/*
 * Holds the terms screen's alert data; changeDeviceIdAlert starts out null.
 */
package com.bravovel.soltetra.terms

import com.airbnb.mvrx.MavericksState

data class TermsViewState(
  val appInfoAlert: AppInfoAlert = AppInfoAlert(),
  val changeDeviceIdAlert: ChangeDeviceIdAlert? = null,
) : MavericksState
