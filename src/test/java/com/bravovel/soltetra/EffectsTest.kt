package com.bravovel.soltetra

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Under Robolectric: kotlinx-coroutines probes android.os.Build, which only the sandbox can load.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EffectsTest {

    @Test
    fun eventsWaitForACollectorAndAreHandledOnceEach() {
        val dispatcher = Dispatchers.Unconfined
        val owner = CoroutineScope(Job() + dispatcher)
        val effects = Effects<String>(owner)

        // Published while nothing collects (e.g. during a configuration change): kept in order.
        effects.publish("close")
        effects.publish("alert")

        val first = mutableListOf<String>()
        val second = mutableListOf<String>()
        val firstScope = CoroutineScope(Job() + dispatcher)
        effects.collect(firstScope) { first += it }
        assertEquals(listOf("close", "alert"), first)

        // The first collector goes away (its view is destroyed); a new one gets only new events.
        firstScope.cancel()
        effects.collect(CoroutineScope(Job() + dispatcher)) { second += it }
        effects.publish("navigate")
        assertEquals(listOf("close", "alert"), first)
        assertEquals(listOf("navigate"), second)

        // Once the owner's scope (the view model's) ends, nothing more is delivered.
        owner.cancel()
        effects.publish("late")
        assertEquals(listOf("navigate"), second)
    }
}
