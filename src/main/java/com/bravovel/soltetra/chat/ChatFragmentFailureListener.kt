/*
 * Task failure callback that logs the exception as a warning with FailureWarnMessage through the
 * fragment's logger.
 */
package com.bravovel.soltetra.chat

import com.google.android.gms.tasks.OnFailureListener

class ChatFragmentFailureListener(
  val chatFragment: ChatFragment
) : OnFailureListener {

  override fun onFailure(e: Exception) {
    chatFragment.log.warn(e, FailureWarnMessage)
  }
}
