package com.bravovel.soltetra.oneoffevents

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class RxOneOffEventTopic : OneOffEventTopic<Any> {

    /**
     * A PublishSubject keeps no history, so events sent while nobody subscribes are lost.
     */
    val topic: PublishSubject<Any> = PublishSubject.create()

    override fun subscribe(
        onNext: (Any) -> Unit,
        onError: (Throwable) -> Unit
    ): Disposable = topic.subscribe(onNext, onError)

    fun send(event: Any) {
        topic.onNext(event)
    }
}
