/*
 * Task success callback that passes the result, possibly null, straight to the wrapped function.
 */
package com.bravovel.soltetra.chat

import com.google.android.gms.tasks.OnSuccessListener

class ChatFragmentReviewSuccessListener(
  val first: (Any?) -> Any?
) : OnSuccessListener<Any?> {

  override fun onSuccess(data: Any?) {
    first(data)
  }
}
