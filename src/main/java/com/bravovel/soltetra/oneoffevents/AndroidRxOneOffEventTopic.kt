package com.bravovel.soltetra.oneoffevents

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

fun <TEvent : Any> Fragment.subscribeOn(
    source: OneOffEventTopic<TEvent>,
    onError: (Throwable) -> Unit = {},
    onEvent: (TEvent) -> Unit
) {
    // Prefer the view lifecycle when the fragment has a view
    val lifecycleOwner: LifecycleOwner = viewLifecycleOwnerLiveData.value ?: this

    // Only the construction matters here; the instance is not kept.
    ScopedConsumer(onEvent, onError, source, lifecycleOwner)
}
