/*
 * Task success callback that forwards the result, possibly null, to the wrapped function.
 */
package com.bravovel.soltetra.chat

import com.google.android.gms.tasks.OnSuccessListener

class ChatFragmentSuccessListener(val first: (Any?) -> Any?) :
  OnSuccessListener<Any?> {

  override fun onSuccess(data: Any?) {
    first(data)
  }
}
