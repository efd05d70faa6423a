/*
 * Stores and loads the API layer's tokens, customer id, customer unique identifiers and invitation
 * data in shared preferences. Construction starts a background App Set ID lookup, and
 * loadCustomerUniqueIdentifiers adds the advertising id. Both go through one synchronized method
 * that appends to the backed-up identifier set, stored as JSON strings. loadInvitationUrl queries
 * the install referrer until a final answer is recorded, then joins the stored DV, DL, UTM and
 * referrer values into one query-like string.
 */
package com.bravovel.soltetra

import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.ApiRepository
import com.bravovel.soltetra.server.CustomerUniqueIdentifier
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.time.Instant
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import mu.KotlinLogging
import splitties.init.appCtx
import splitties.preferences.edit

// Parses a stored JSON identifier; older values are plain "type:value" strings or a bare GAID
internal fun String.toCuid(): CustomerUniqueIdentifier =
    try {
        Json.decodeFromString(CustomerUniqueIdentifier.serializer(), this)
    } catch (e: SerializationException) {
        val parts = split(':', limit = 2)
        // Without a colon, the whole string is taken as a GAID. Splitting with limit 2 keeps any
        // later colons in the value, so "APPSETID:a:b" gives type APPSETID and value "a:b".
        val (type, value) = if (parts.size < 2) "GAID" to this else parts[0] to parts[1]
        CustomerUniqueIdentifier(type, value)
    }

class SharedPrefApiRepository(
    appScope: AppScope,
) : ApiRepository, InvitationDvUpdater {
    private val log = KotlinLogging.logger {}

    /**
     * Runs once per instance on the IO dispatcher without blocking construction. A failure is only
     * logged, so identifiers then come from the GAID and stored values alone.
     */
    init {
        appScope.launch(Dispatchers.IO) {
            // first trying to emit AppSetId
            try {
                val appSetIdInfo = getAppSetIdInfo()
                val id = appSetIdInfo.id
                val scope = appSetIdInfo.scope
                log.debug { "Success for get APPSETID scope = $scope" }
                val cuid = when (scope) {
                    AppSetIdInfo.SCOPE_APP -> CustomerUniqueIdentifier("APPSETIDAPP", id)
                    AppSetIdInfo.SCOPE_DEVELOPER -> CustomerUniqueIdentifier("APPSETID", id)
                    else -> {
                        log.info { "Ignore unknown scope for APPSETID" }
                        // An unknown scope stores nothing, because return@launch leaves the
                        // coroutine before addCustomerUniqueIdentifier runs.
                        return@launch
                    }
                }
                addCustomerUniqueIdentifier(cuid)
            } catch (e: Throwable) {
                log.warn(e) { "Error get APPSETID" }
            }
        }
    }

    /**
     * Synchronized because the init coroutine and loadCustomerUniqueIdentifiers can add
     * identifiers at the same time. The read, merge and write must not interleave, or one write
     * would drop the other's identifier.
     */
    @Synchronized
    private fun addCustomerUniqueIdentifier(identifier: CustomerUniqueIdentifier) {
        val currentCuids = getCurrentCuids()
        // An identifier that is already known causes no write, so cuidUpdateTimestamp changes only
        // when the set actually grows.
        if (!currentCuids.contains(identifier)) {
            BackupablePrefs.edit {
                // The whole set is rewritten, which also re-encodes any legacy plain entries as
                // JSON.
                cuids = (currentCuids + identifier)
                    .map { Json.encodeToString(CustomerUniqueIdentifier.serializer(), it) }
                    .toSet()
                cuidUpdateTimestamp = Instant.now().toEpochMilli()
            }
        }
    }

    /**
     * Bridges the Play services task to a coroutine. Success resumes with the info, failure
     * rethrows the task's exception, and a cancelled task cancels the coroutine with an
     * IllegalStateException.
     */
    private suspend fun getAppSetIdInfo(): AppSetIdInfo = suspendCancellableCoroutine {
        val appSetIdClient = AppSet.getClient(appCtx)
        val task = appSetIdClient.appSetIdInfo
        task.addOnSuccessListener { result ->
            it.resume(result)
        }
        task.addOnFailureListener { error ->
            it.resumeWithException(error)
        }
        task.addOnCanceledListener {
            it.cancel(IllegalStateException("Get APPSETID was canceled"))
        }
    }

    /**
     * Adds key=value only for non-blank values, with & between entries. For example, DV "x"
     * followed by UTM "y" gives "DV=x&UTM=y".
     */
    private fun StringBuilder.appendInvitation(invitation: String?, key: String) {
        if (!invitation.isNullOrBlank()) {
            if (this.isNotEmpty()) {
                this.append("&")
            }
            this.append("$key=$invitation")
        }
    }

    override fun loadAuthToken(): String? {
        return ApiPrefs.authToken
    }

    override fun loadContinuationToken(): String? {
        return ApiPrefs.continuationToken
    }

    override fun loadCustomerProfileId(): Long? {
        // A stored 0 means there is no profile id, so it is returned as null.
        return ApiPrefs.customerId.takeUnless { it == 0L }
    }

    private fun getCurrentCuids(): Set<CustomerUniqueIdentifier> {
        return BackupablePrefs.cuids.mapTo(mutableSetOf(), String::toCuid).filterNotNull().toSet()
    }

    override suspend fun loadCustomerUniqueIdentifiers(): Set<CustomerUniqueIdentifier> {
        try {
            // try fetch GAID
            val fetchedCurrentGaid = withTimeout(15.toDuration(DurationUnit.SECONDS)) {
                val defAdId = "" // used when the advertising id is null
                // up to 5 attempts, each failure before the last one is logged
                var attemptsLeft = 5
                var result: Result<String>
                do {
                    result = runCatching {
                        withContext(Dispatchers.IO) {
                            AdvertisingIdClient.getAdvertisingIdInfo(appCtx).id ?: defAdId
                        }
                    }
                    attemptsLeft--
                    val retry = result.isFailure && attemptsLeft > 0
                    if (retry) {
                        log.warn(result.exceptionOrNull()) { "Failed to fetch GAID" }
                    }
                } while (retry)
                // On success, the advertising id is saved as a GAID identifier before the timeout
                // block returns it.
                result.getOrThrow().also { adId ->
                    log.debug { "GAID received $adId" }
                    addCustomerUniqueIdentifier(CustomerUniqueIdentifier("GAID", adId))
                }
            }
            log.debug { "Actual GAID loaded $fetchedCurrentGaid - returning all known CUIDs" }
        } catch (e: Exception) {
            // Timeouts and fetch errors are only logged, and the method still returns every stored
            // identifier.
            log.warn(e) { "Exception throw while waiting CUID fetch task" }
        }
        // Reads back from storage instead of using the fetched value, so identifiers from earlier
        // runs and from the App Set lookup are included.
        val cuids = getCurrentCuids()
        val nonBackupableCuids =
            NonBackupablePrefs.cuids.mapTo(mutableSetOf(), String::toCuid).filterNotNull().toSet()
        // The result is the union of the backed-up set and the non-backed-up set; this class only
        // reads the latter.
        return cuids + nonBackupableCuids
    }

    override suspend fun loadInvitationUrl(): String? {
        // The referrer is queried only until installReferrerWasRequested is set. OK,
        // FEATURE_NOT_SUPPORTED and DEVELOPER_ERROR set the flag. Any other code, a
        // RemoteException or a timeout leaves it unset, so the next call tries again.
        if (!ApiPrefs.installReferrerWasRequested) {
            try {
                // After five seconds the wait ends with a timeout exception, which is caught
                // below. Cancellation closes the referrer connection through invokeOnCancellation.
                withTimeout(5000.toDuration(DurationUnit.MILLISECONDS)) {
                    val referrerClient = InstallReferrerClient.newBuilder(appCtx).build()
                    suspendCancellableCoroutine<Unit> { cont ->
                        cont.invokeOnCancellation { referrerClient.endConnection() }
                        referrerClient.startConnection(object : InstallReferrerStateListener {
                            override fun onInstallReferrerServiceDisconnected() {
                                // unused
                            }

                            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                                fun markAsRead() {
                                    ApiPrefs.edit { installReferrerWasRequested = true }
                                }
                                when (responseCode) {
                                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                                        // Connection established.
                                        try {
                                            log.debug { "InstallReferrer connected" }
                                            val response = referrerClient.installReferrer
                                            // The request is marked as done only after
                                            // installReferrer returns, so a RemoteException from
                                            // that call keeps it pending for next time.
                                            markAsRead()
                                            val referrerUrl = response.installReferrer.takeUnless { it.isBlank() }
                                            log.debug { "Invite url: $referrerUrl" }
                                            if (referrerUrl != null) {
                                                // A blank referrer is not stored, so any
                                                // invitationUrl stored earlier is kept.
                                                ApiPrefs.invitationUrl = referrerUrl
                                            }
                                        } catch (e: RemoteException) {
                                            log.warn(e) { "Unsuccessful InstallReferrer response" }
                                        } finally {
                                            referrerClient.endConnection()
                                        }
                                    }
                                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                                        // API not available on the user's device
                                        log.info { "InstallReferrer not supported: $responseCode" }
                                        markAsRead()
                                    }
                                    InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR -> {
                                        log.info { "InstallReferrer not supported: $responseCode" }
                                        markAsRead()
                                    }
                                    else -> {
                                        log.warn { "InstallReferrer response unknown code: $responseCode" }
                                    }
                                }
                                referrerClient.endConnection()
                                // Resumes the waiting coroutine for every response code. A service
                                // disconnect does not resume it, so that case ends at the timeout.
                                cont.safeResume(Unit)
                            }
                        })
                    }
                }
            } catch (e: Exception) {
                log.warn(e) { "Error while waiting install receiver" }
            }
        }
        // Stored values are used even when the referrer lookup failed, always in the order DV, DL,
        // UTM, IRC. For example, only DL "a" and referrer "b" give "DL=a&IRC=b".
        val invitationUrl = buildString {
            appendInvitation(ApiPrefs.invitationDV, "DV")
            appendInvitation(ApiPrefs.invitationDL, "DL")
            appendInvitation(ApiPrefs.invitationUTM, "UTM")
            appendInvitation(ApiPrefs.invitationUrl, "IRC")
        }
        // When no value is present the built string is blank, and null is returned.
        return invitationUrl.takeUnless { it.isBlank() }
    }

    override fun saveAuthToken(token: String?) {
        ApiPrefs.edit {
            authToken = token
        }
    }

    override fun saveContinuationToken(token: String?) {
        ApiPrefs.edit {
            continuationToken = token
        }
        // Mirrors the token into a Crashlytics custom key so crash reports carry the current
        // value. A null token replaces any earlier value.
        FirebaseCrashlytics.getInstance().setCustomKey("continuationToken", token ?: "")
    }

    override fun saveInvitationDl(invitationDl: String) {
        ApiPrefs.invitationDL = invitationDl
    }

    override fun saveInvitationDv(invitationDv: String) {
        ApiPrefs.invitationDV = invitationDv
    }

    override fun saveInvitationUtm(invitationUtm: String) {
        ApiPrefs.invitationUTM = invitationUtm
    }
}
