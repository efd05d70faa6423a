/*
 * Runnable whose classId picks the work: 0 re-attaches the chat fragment's visibility tracker to
 * its list view, and any other id runs first as a no-argument function.
 */
package com.bravovel.soltetra.chat

class ChatFragmentAttachRunnable(
  val classId: Int,
  val first: Any
) : Runnable {

  override fun run() {
    when (classId) {
      0 -> {
        val chatFragment = first as ChatFragment

        // Skips all work when the fragment is not added.
        if (chatFragment.isAdded) {
          val chatRecyclerView = chatFragment._binding!!.lvChat
          val visibilityTracker = chatFragment.visibilityTracker

          visibilityTracker.attach(chatRecyclerView)
          // Both maps are emptied before processChangeEvent, so visibility is worked out again
          // from the newly attached list.
          visibilityTracker.visibilityIdToItemMap.clear()
          visibilityTracker.visibilityIdToItems.clear()
          visibilityTracker.processChangeEvent()
        }
      }

      else -> {
        val invoke = first as () -> Any?

        invoke()
      }
    }
  }
}
