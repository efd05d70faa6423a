/*
 * Backs the topic with a PublishSubject. send pushes an event only to the subscribers present at
 * that moment, and anyone subscribing later misses it because nothing is buffered.
 */
package com.bravovel.soltetra.oneoffevents

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class RxOneOffEventTopic<TEvent : Any> : OneOffEventTopic<TEvent> {

    val topic: PublishSubject<TEvent> = PublishSubject.create()

    override fun subscribe(
        onNext: (TEvent) -> Unit,
        onError: (Throwable) -> Unit
    ): Disposable = topic.subscribe(onNext, onError)

    fun send(event: TEvent) {
        topic.onNext(event)
    }
}

/** A topic of one-off events of type [TEvent]. */
fun <TEvent : Any> rxTopic(): RxOneOffEventTopic<TEvent> = RxOneOffEventTopic()
