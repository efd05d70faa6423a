/*
 * Task failure callback that logs the exception as a warning with GoogleReviewFailureMessage
 * through the fragment's logger.
 */
package com.bravovel.soltetra.chat

import com.google.android.gms.tasks.OnFailureListener

class ChatFragmentReviewFailureListener(
  val first: ChatFragment
) : OnFailureListener {

  override fun onFailure(e: Exception) {
    first.log.warn(e, GoogleReviewFailureMessage)
  }
}
