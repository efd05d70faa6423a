package com.bravovel.soltetra

import android.app.Application
import androidx.compose.ui.semantics.SemanticsNode
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.customer.FromPreferencesCustomerDbMigration
import com.bravovel.soltetra.questionpacks.QuestionPackServiceImpl
import com.bravovel.soltetra.readpurchase.ReadOffer
import com.bravovel.soltetra.readpurchase.ReadPurchaseOfferService
import com.bravovel.soltetra.room.DbCreateListenerCallback
import com.bravovel.soltetra.room.RoomTransactionService
import com.bravovel.soltetra.room.SoltetraDatabase
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.SoltetraApiImpl
import com.bravovel.soltetra.server.StandInApi
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.standInApi
import com.google.common.collect.ImmutableSet
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import org.robolectric.shadows.ShadowLooper
import splitties.init.injectAsAppCtx
import standin.backend.StandInBackend

/**
 * What the app's services run on: the server client as SoltetraApiModule builds it,
 * against the stand-in backend, and the Room database in memory (with its create listener that puts
 * the one profile row in place). Changes go to [listeners].
 */
class ServiceRig {
    val app: Application = ApplicationProvider.getApplicationContext<Application>().also { it.injectAsAppCtx() }
    val backend = StandInBackend().start()
    val appScope = AppScope()
    val listeners = CopyOnWriteArrayList<ChangesListener>()

    val db: SoltetraDatabase = Room.inMemoryDatabaseBuilder(app, SoltetraDatabase::class.java)
        .addCallback(DbCreateListenerCallback(ImmutableSet.of(FromPreferencesCustomerDbMigration)))
        .allowMainThreadQueries()
        .build()
        // opened here: a flow's first query opening it on Room's executor while close() runs deadlocks the two
        .also { it.openHelper.writableDatabase }

    val api: SoltetraApiImpl = standInApi(appScope, { listeners.toSet() }) { StandInApi.deviceMetadata() }

    /** The question-pack service as the component builds it, on this rig's database, buying through [billing]. */
    fun questionPackService(billing: BillingService) =
        QuestionPackServiceImpl(db.questionPackDao(), RoomTransactionService(db), billing, appScope, NoReadOffers)

    /** Runs the job source's network job in the app scope, as the network job executor does. */
    fun runJob(source: SuspendableNetworkJobSource): Job = appScope.launch { source.composeNetworkJob() }

    /** Waits until the backend has received [count] calls of that method and path. */
    suspend fun awaitReceived(method: String, path: String, count: Int = 1): List<StandInBackend.Received> =
        withTimeout(10_000) {
            while (backend.received(method, path).size < count) delay(20)
            backend.received(method, path)
        }

    fun close() {
        appScope.cancel()
        db.close()
        backend.stop()
    }
}

/** Read purchase offers for the services under test: reading one is a no-op, none waits to be synced. */
object NoReadOffers : ReadPurchaseOfferService {
    override suspend fun readPurchaseOffer(offerId: Int) = Unit
    override fun observeUnSyncedReadPurchaseOffers(): Flow<List<ReadOffer>> = emptyFlow()
}

/** A stand-in for interface [T] that answers the named members; any other call fails the test. */
inline fun <reified T> answering(vararg answers: Pair<String, Any?>): T {
    val map = answers.toMap()
    return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, m, args ->
        when (m.name) {
            in map -> map[m.name]
            "equals" -> proxy === args?.get(0)
            "hashCode" -> System.identityHashCode(proxy)
            "toString" -> T::class.java.simpleName
            else -> error("not used here: ${m.name}")
        }
    } as T
}

/** The first node of this Compose semantics tree, depth first, that [match] takes. */
fun SemanticsNode.find(match: (SemanticsNode) -> Boolean): SemanticsNode? =
    if (match(this)) this else children.firstNotNullOfOrNull { it.find(match) }

/** Runs the main looper until [done] holds (view models post their state there), for at most 10 s. */
fun awaitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}

/**
 * A stand-in for interface [T] that answers the named members, and any other member that returns a
 * flow with a flow that gives nothing; any other call fails the test.
 */
inline fun <reified T> quiet(vararg answers: Pair<String, Any?>): T {
    val map = answers.toMap()
    return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, m, args ->
        when {
            m.name in map -> map[m.name]
            SharedFlow::class.java.isAssignableFrom(m.returnType) -> MutableSharedFlow<Any>()
            Flow::class.java.isAssignableFrom(m.returnType) -> emptyFlow<Any>()
            m.name == "equals" -> proxy === args?.get(0)
            m.name == "hashCode" -> System.identityHashCode(proxy)
            m.name == "toString" -> T::class.java.simpleName
            else -> error("not used here: ${m.name}")
        }
    } as T
}
