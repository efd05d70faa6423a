/*
 * Checks AstrologerServiceImpl against StandInApi, using an in-memory AstrologerDao whose
 * observeActual returns the `stored` StateFlow itself. A test subscribes through the service and
 * waits on that flow until the backend's astrologers have been saved. It then emits on
 * languageChanges to cause a second GET astrologers, and finally stops the backend to show that a
 * failing sync leaves the stored rows untouched.
 */
package com.bravovel.soltetra.astrologers

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.bravovel.soltetra.AppLanguageChangeFact
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.StandInApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import splitties.init.injectAsAppCtx
import standin.backend.StandInBackend

// Our astrologers: the list is synced by GET astrologers each time it is observed and
// again when the app language changes; a failed fetch keeps the stored list.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AstrologerServiceTest {

    private lateinit var backend: StandInBackend

    /** Keeps the astrologers in memory with the DAO's own replace. */
    private val stored = MutableStateFlow<List<Astrologer>>(emptyList())
    private val dao = object : AstrologerDao() {
        // Replaces by id: any row with the same id is dropped before the new one is appended, so a
        // repeated sync does not duplicate astrologers.
        override suspend fun save(astrologer: Astrologer) {
            stored.value = stored.value.filterNot { it.id == astrologer.id } + astrologer
        }
        override fun observeActual() = stored
        // Keeps every row whose id is listed, plus any row not flagged deleted; only deleted rows
        // missing from the set are removed.
        override suspend fun deleteExcessAstrologers(ids: Set<Long>) {
            stored.value = stored.value.filter { it.id in ids || !it.deleted }
        }
    }
    /**
     * No replay and no buffer: emit drops the value if the service is not collecting yet, so the
     * test emits only after the list has been stored.
     */
    private val languageChanges = MutableSharedFlow<AppLanguageChangeFact>()
    private lateinit var service: AstrologerServiceImpl

    @Before
    fun setUp() {
        ApplicationProvider.getApplicationContext<Application>().injectAsAppCtx()
        backend = StandInBackend().start()
        val appScope = AppScope()
        service = AstrologerServiceImpl(dao, StandInApi.create(appScope), StandInApi.online, appScope, emptyFlow(), languageChanges)
    }

    @After
    fun tearDown() { runCatching { backend.stop() } }

    @Test
    fun observingTheListFetchesTheAstrologersFromTheServer() = runBlocking {
        val list = withTimeout(10_000) { service.observeActual().first { it.isNotEmpty() } }
        // Exactly one GET for one observation.
        assertEquals(1, backend.received("GET", "astrologers").size)
        val anna = list.first { it.id == 101L }
        assertEquals("Anna", anna.person.name)
        assertEquals(9001L, anna.person.photoId)
        assertEquals(4.8f, anna.rank)
    }

    @Test
    fun aLanguageChangeSyncsAgainAndAFailedFetchKeepsTheList() = runBlocking {
        // the astrologers are saved one by one: wait for the stand-in's three
        val before = withTimeout(10_000) { service.observeActual().first { it.size == 3 } }

        languageChanges.emit(AppLanguageChangeFact("en", "es"))
        // Polls until the GET caused by the language change reaches the backend.
        withTimeout(10_000) { while (backend.received("GET", "astrologers").size < 2) Thread.sleep(50) }

        // With the backend down, observing again starts a fetch that fails; a second later the
        // stored ids must match those from before.
        backend.stop()
        service.observeActual()
        Thread.sleep(1_000)
        assertEquals(before.map { it.id }.toSet(), stored.value.map { it.id }.toSet())
    }
}
