/*
 * Delivers events from a OneOffEventTopic to doOnNext on the main looper, but only while the
 * lifecycle owner is resumed; while it is paused, events wait in a queue. Each incoming event is
 * queued and schedules one handler pass. A pass drains the queue and removes duplicates. It then
 * drops, requeues or delivers the first event, depending on disposal and pause state, and puts the
 * rest back. Lifecycle events flip isPaused, and a resume schedules one pass per queued event.
 * When the lifecycle stream is disposed or completes, the consumer disposes itself, clearing the
 * queue and both subscriptions.
 */
package com.bravovel.soltetra.oneoffevents

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import mu.KotlinLogging

@SuppressLint("CheckResult")
class ScopedConsumer<TEvent : Any>(
  val doOnNext: (TEvent) -> Unit,
  val doOnError: (Throwable) -> Unit,
  source: OneOffEventTopic<TEvent>,
  owner: LifecycleOwner
) : Disposable {
  private val log = KotlinLogging.logger {}

  private val pendingRequests = LinkedBlockingQueue<TEvent>()
  private val handler by lazy { Handler(Looper.getMainLooper()) }

  private val resources = CompositeDisposable(source.subscribe({ data ->
    try {
      pendingRequests.put(data)
      // One pass is scheduled per arrival, so N queued events get N passes, each handling at most
      // one event.
      request(1)
    } catch(ex: InterruptedException) {
      onError(ex)
    }
  }, { err ->
    log.warn(err) { "Error in one-off event source: $err" }
  }))

  private val isPaused = AtomicBoolean(true)

  private fun onError(err: Throwable) {
    // Errors raised after disposal are only logged, so doOnError never runs for a disposed
    // consumer.
    if (!resources.isDisposed) {
      doOnError(err)
    } else {
      log.warn { "Error after the consumer was disposed: $err" }
    }
  }

  // Schedules [n] passes over the pending queue on the handler; each pass delivers at most one event.
  private fun request(n: Int) {
    repeat(n) {
      handler.sendMessage(Message.obtain(handler) {
        val events = ArrayList<TEvent>()
        pendingRequests.drainTo(events)

        // there might be no more events if this request was scheduled
        // _before_ some other was processed.
        if (events.isNotEmpty()) {
          // Duplicates by equals collapse here and are lost: for a queue of [A, A, B], A is
          // handled, B is requeued and the second A is gone.
          val toProcess = events.distinct()

          val first = toProcess.first()

          val postponed = toProcess.drop(1)

          when {
            resources.isDisposed -> log.warn { "Consumer is disposed, dropping event $first" }
            // keep the event until the owner resumes
            isPaused.get() -> {
              // No new pass is scheduled for the requeued event; the request(pendingRequests.size)
              // on the next Resume picks it up.
              pendingRequests.offer(first)
              log.debug { "Consumer is paused, postponing event $first" }
            }

            else -> {
              try {
                log.debug { "Processing event $first" }
                doOnNext(first)
              } catch (ex: Exception) {
                onError(ex)
              }
            }
          }

          // These events still have passes scheduled from when they arrived, which will handle
          // them one by one.
          postponed.forEach { leftEvent ->
            pendingRequests.offer(leftEvent)
          }
        }
      })
    }
  }

  init {
    val eventsSource = owner.lifecycleEvents()
      .distinctUntilChanged()
      .doOnDispose { dispose() }
      .doOnComplete { dispose() }
      .subscribe(Consumer {
      when(it) {
        LifecycleOwnerEvents.Resume -> {
          if ( isPaused.compareAndSet(true, false)) {
            // This schedules one pass per event held while paused, including events requeued by
            // passes that ran during the pause.
            request(pendingRequests.size)

            log.debug { "Consumer resumed" }
          }
        }
        LifecycleOwnerEvents.Pause -> {
          if (isPaused.compareAndSet(false, true)) {
            log.debug { "Consumer paused" }
          }
        }
        else -> log.trace { "Lifecycle event $it" }
      }
    })

    resources.add(eventsSource)
  }

  override fun dispose() {
    // The queue is cleared before disposing, so passes already posted to the handler find it empty
    // or hit the disposed branch.
    pendingRequests.clear()
    resources.dispose()
  }

  override fun isDisposed(): Boolean = resources.isDisposed
}
