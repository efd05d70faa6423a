/*
 * Runnable that dispatches on classId. Id 0 scrolls the chat list to the position carried by a
 * ScrollToPosition event. Any other id runs a Callable and completes a
 * DelegatingScheduledFuture.Completer with the value or the exception.
 */
package com.bravovel.soltetra.chat

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.firebase.concurrent.DelegatingScheduledFuture

import java.util.concurrent.Callable

class ChatFragmentRunnable(
  val classId: Int,
  val first: Any,
  val second: Any
) : Runnable {

  override fun run() {
    when (classId) {
      0 -> {
        val chatFragment = first as ChatFragment
        // Only ScrollToPosition events work here; the casts below throw ClassCastException for any
        // other ChatOneOffEvent.
        val oneOffEvent = second as ChatOneOffEvent

        // Scrolls only when the fragment is added and the user is not scrolling, unless the event
        // sets ignoreScrolling; for example, isScrolling true with ignoreScrolling false skips the
        // scroll.
        if (chatFragment.isAdded &&
          !(chatFragment.chatScrollHelper.isScrolling &&
            !(oneOffEvent as ScrollToPosition).ignoreScrolling
          )
        ) {
          val layoutManager =
            chatFragment._binding!!.lvChat.layoutManager as LinearLayoutManager

          layoutManager.scrollToPosition(
            (oneOffEvent as ScrollToPosition).position
          )
        }
      }

      else -> {
        // Runs the callable and completes the scheduled future with its outcome
        val callable = first as Callable<*>
        val completer = second as DelegatingScheduledFuture.Completer<Any?>

        // An Exception thrown by call goes into the future instead of out of the runnable, so
        // waiters see a failed result.
        try {
          val value = callable.call()
          completer.set(
            value
          )
        } catch (e: Exception) {
          completer.setException(
            e
          )
        }
      }
    }
  }
}
