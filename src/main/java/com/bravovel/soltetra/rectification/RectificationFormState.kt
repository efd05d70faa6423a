/*
 * Mavericks state for the rectification form. Fields marked PersistState are kept in saved state,
 * while content, load state and the event flags start from their defaults.
 */
package com.bravovel.soltetra.rectification

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import java.time.Instant

internal data class RectificationFormState(
  @PersistState val messageId: String = "",
  @PersistState val lastEditDate: Instant? = null,
  @PersistState val completeDate: Instant? = null,
  val content: RectificationFormContent = RectificationFormContent(),
  val formLoadState: RectificationFormLoadState? = null,
  val closeAfterLoad: Boolean = false,
  @PersistState val isValidation: Boolean = false,
  val eventIsHappened: Boolean = false
) : MavericksState {

  /**
   * A null messageId in the args becomes an empty string, the same as the default.
   */
  internal constructor(args: RectificationArgs) : this(
      messageId = args.messageId ?: ""
  )

}
