/*
 * Tracks whether a chat RecyclerView is being scrolled and tells a listener when the list reaches
 * its bottom. setupScrollListeners adds a scroll listener that sets isScrolling from the scroll
 * state and reports the bottom when a downward scroll cannot go further. Inside withModels it also
 * registers a model-build listener and an adapter data observer that share the local scrollPos.
 * The observer records a target when a single ChatQuestionViewModel_ row is inserted or changed,
 * and the build listener then scrolls there. Each call adds another set of these listeners.
 */
package com.bravovel.soltetra.chat

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.OnModelBuildFinishedListener
import mu.KLogger
import mu.KotlinLogging

class ChatScrollHelper {

    val log: KLogger = KotlinLogging.logger {}

    /**
     * Receives bottom-reached callbacks from both the scroll listener and the build listener;
     * while null, nothing is reported.
     */
    var onScrollListener: OnScrollListener? = null

    /**
     * True while the list is being dragged or is settling, and false once it goes idle.
     */
    var isScrolling = false

    fun setupScrollListeners(recyclerView: EpoxyRecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        isScrolling = false
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> isScrolling = true
                    RecyclerView.SCROLL_STATE_SETTLING -> isScrolling = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false when no content remains below. Requiring dy > 0
                // means a layout pass with dy 0 at the bottom does not report.
                if (!recyclerView.canScrollVertically(1) && dy > 0) { //check for scroll down
                    log.debug { "scrolled to bottom" }
                    onScrollListener?.onScrolledToBottom()
                } else if (!recyclerView.canScrollVertically(-1) && dy < 0) { //check for scroll up
                    // Reaching the top is only logged; no callback is made.
                    log.debug { "scrolled to top" }
                }
            }
        })
        recyclerView.withModels {
            // Position to scroll to once the current model build has finished, -1 if none
            var scrollPos = -1
            addModelBuildListener(
                OnModelBuildFinishedListener { _ ->
                    if (scrollPos >= 0) {
                        // With no layout manager the scroll is skipped, but scrollPos is still
                        // reset below.
                        recyclerView.layoutManager?.let { layoutManager ->
                            log.debug { "Scroll chat to position: $scrollPos" }
                            layoutManager.scrollToPosition(scrollPos)
                            // For example, with 10 items a target of 9 is the last row, so the
                            // list counts as scrolled to the bottom.
                            if (scrollPos == adapter.itemCount - 1) {
                                onScrollListener?.onScrolledToBottom()
                            }
                        }
                        // The reset stops later builds from scrolling again until the observer
                        // sets a new target.
                        scrollPos = -1
                    }
                }
            )
            adapter.registerAdapterDataObserver(
                object : RecyclerView.AdapterDataObserver() {
                    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                        // Only single-item updates count; the bound check keeps getModelAtPosition
                        // inside the adapter.
                        if (itemCount == 1 && positionStart < adapter.itemCount) {
                            val model = adapter.getModelAtPosition(positionStart)
                            // This is an exact class match, so subclasses of the model are
                            // ignored.
                            if (model.javaClass == ChatQuestionViewModel_::class.java) {
                                log.debug { "Messages changed at $positionStart count $itemCount" }
                                // A changed question row moves the target to the last item. For
                                // example, scrollPos -1 with 8 items becomes 7, and max keeps any
                                // farther target.
                                scrollPos =
                                    Math.max(scrollPos, adapter.itemCount - 1)
                            }
                        }
                    }

                    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                        if (itemCount == 1 && positionStart < adapter.itemCount) {
                            val model = adapter.getModelAtPosition(positionStart)
                            if (model.javaClass == ChatQuestionViewModel_::class.java) {
                                log.debug { "Messages inserted at $positionStart count $itemCount" }
                                // An inserted question row targets its own position. For example,
                                // an insert at 5 gives 5, unless 7 was already set.
                                scrollPos = Math.max(scrollPos, positionStart + itemCount - 1)
                            }
                        }
                    }
                }
            )
        }
    }

    interface OnScrollListener {
        fun onScrolledToBottom()
    }

}
