/*
 * Resolves the dynamic link carried by an incoming Intent through Firebase Dynamic Links and
 * stores what it finds through InvitationDvUpdater. A link is first read straight from the Intent
 * extras; only if that yields nothing is the Intent itself handed to Firebase. The result arrives
 * in a main-thread success listener. That listener saves the deep link, then either the UTM string
 * alone or a link with the UTM parameters merged in. Each save stamps DevicePrefs.updateTimestamp,
 * and nothing is saved when the Intent carries one specific push-click action.
 */
package com.bravovel.soltetra.dynamiclinks

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.bravovel.soltetra.InvitationDvUpdater
import com.bravovel.soltetra.device.DevicePrefs
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import java.time.Instant
import mu.KotlinLogging

/**
 * Top-level logger shared by every function in this file.
 */
val log = KotlinLogging.logger {}

/**
 * Returns before Firebase answers; all saving happens later, inside the Task listeners registered
 * at the end.
 */
fun Intent.checkFirebaseDynamicLinks(invitationDvUpdater: InvitationDvUpdater) {
    // Checked inside the success listener, where a match skips every save while still letting the
    // lookup run.
    val isPushFromExponea =
        action == "com.exponea.sdk.action.PUSH_DEEPLINK_CLICKED"

    log.info {
        "intent = $this"
    }
    log.info {
        "intent extras = ${extras?.toString()}"
    }

    // Declared var because the success listener may reassign it from the extension bundle; it is
    // null when the extras hold no link.
    var dynamicLinkUri = try {
        // Dynamic link data may be passed directly in the intent extras
        val dl = SafeParcelableSerializer
            .deserializeFromIntentExtra(
                this,
                "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA",
                DynamicLinkData.CREATOR
            )
        // Unwraps the parcel into PendingDynamicLinkData to read its link, logs it and converts it
        // back to a Uri.
        dl?.let { PendingDynamicLinkData(it).link?.toString() }?.also {
            log.info {
                "Firebase dynamic link from intent = $it"
            }
        }?.let {
            Uri.parse(it)
        }
    } catch (e: Throwable) {
        log.warn(e) {
            "Error create dynamicLink Uri from intent"
        }
        null
    }

    val firebaseDynamicLinks = FirebaseDynamicLinks.getInstance()
    // A link already found in the extras is resolved by Uri; otherwise Firebase inspects the whole
    // Intent.
    val dynamicLink: Task<PendingDynamicLinkData> = if (dynamicLinkUri == null) {
        log.info {
            "Checking Firebase dynamic links using intent"
        }
        firebaseDynamicLinks.getDynamicLink(this)
    } else {
        log.info {
            "Checking Firebase dynamic links using dynamicLinkUri"
        }
        firebaseDynamicLinks.getDynamicLink(dynamicLinkUri)
    }

    dynamicLink
        .addOnSuccessListener(TaskExecutors.MAIN_THREAD) { pendingDynamicLinkData: PendingDynamicLinkData? ->
            // Get deep link from result (may be null if no link is found)
            if (isPushFromExponea) {
                log.info {
                    "Firebase dynamic link from Exponea notification. Prevent to write Invitation info."
                }
            } else if (pendingDynamicLinkData != null) {
                // The link may be null, and utmParameters accepts a null receiver and then returns
                // an empty Bundle.
                val utmParams = pendingDynamicLinkData.link.utmParameters()

                // For a link ending in ?utm_source=a&utm_medium=b this yields
                // "utm_source=a&utm_medium=b"; it is the empty string when there are no utm_ keys.
                val utmKeyValuePairsString = utmParams.let { b ->
                    b.keySet()
                        .map {
                            "$it=${b.getString(it)}"
                        }
                }.joinToString("&")

                // An empty UTM string is only logged; processing goes on.
                if (utmKeyValuePairsString.isEmpty()) {
                    log.info {
                        "Firebase dynamic link UTM params is empty"
                    }
                }

                val deepLink = pendingDynamicLinkData.link

                if (deepLink == null) {
                    log.warn(IllegalStateException("Firebase dynamic link deep link is empty")) {
                        "deepLink = null"
                    }
                } else {
                    val invitationDlString = Uri.encode(deepLink.toString())
                    invitationDvUpdater.saveInvitationDl(invitationDlString)
                    DevicePrefs.updateTimestamp = Instant.now().toEpochMilli()
                    log.info {
                        "Firebase dynamic link update DL"
                    }
                }

                // The id lookup runs only when the extras gave no link, and it overwrites the
                // captured variable for the steps below.
                if (dynamicLinkUri == null) {
                    val extensionBundle: Bundle? = pendingDynamicLinkData.extensions

                    dynamicLinkUri = extensionBundle?.let { bundle ->
                        try {
                            log.info {
                                "try get dynamic link from dynamic_link_app_open bundle key"
                            }

                            // Link id stored by Google Analytics campaign measurement
                            var deepLinkId: String? = bundle.getBundle("scionData")
                                ?.getBundle("dynamic_link_app_open")
                                ?.getString("dynamic_link_link_id", null)

                            // Keys are tried in the order app_open, first_open, app_update, and
                            // the first non-blank id wins.
                            if (deepLinkId.isNullOrBlank()) {
                                log.info {
                                    "try get dynamic link from dynamic_link_first_open bundle key"
                                }
                                deepLinkId = bundle.getBundle("scionData")
                                    ?.getBundle("dynamic_link_first_open")
                                    ?.getString("dynamic_link_link_id", null)
                            }
                            if (deepLinkId.isNullOrBlank()) {
                                log.info {
                                    "try get dynamic link from dynamic_link_app_update bundle key"
                                }
                                deepLinkId = bundle.getBundle("scionData")
                                    ?.getBundle("dynamic_link_app_update")
                                    ?.getString("dynamic_link_link_id", null)
                            }

                            // A null id makes this throw, and the catch below turns that into a
                            // null Uri.
                            Uri.parse(deepLinkId)
                        } catch (e: Throwable) {
                            log.warn(e) {
                                "Error create dynamicLink Uri from extensions Bundle"
                            }
                            null
                        }
                    }
                }

                // Copied into a local val so that the null and blank checks below can smart-cast
                // the captured var.
                val linkUri = dynamicLinkUri
                // Without a link, only a non-blank UTM string is saved, as its own encoded value.
                if (linkUri == null) {
                    log.warn(IllegalStateException("Firebase dynamic link empty")) {
                        "Firebase dynamic link empty"
                    }
                    if (utmKeyValuePairsString.isNotBlank()) {
                        val invitationUtmString = Uri.encode(utmKeyValuePairsString)
                        invitationDvUpdater.saveInvitationUtm(invitationUtmString)
                        DevicePrefs.updateTimestamp = Instant.now().toEpochMilli()
                        log.info {
                            "Firebase dynamic link update UTM"
                        }
                    }
                } else if (linkUri.toString().isNotBlank()) {
                    val dvUriBuilder = StringBuilder(
                        linkUri.toString()
                    )

                    // For UTM "utm_source=a", a link with no query becomes "…?utm_source=a" and a
                    // query "id=1" becomes "…?id=1&utm_source=a". A query containing the substring
                    // "utm" anywhere is left as it is.
                    when {
                        linkUri.query.isNullOrEmpty() -> {
                            // Add UTM Parameters as query
                            if (utmKeyValuePairsString.isNotEmpty()) {
                                dvUriBuilder.apply {
                                    append("?")
                                    append(utmKeyValuePairsString)
                                }
                            }
                        }
                        linkUri.query?.contains("utm") != true -> {
                            // Add UTM Parameters to existing query
                            if (utmKeyValuePairsString.isNotEmpty()) {
                                dvUriBuilder.apply {
                                    append("&")
                                    append(utmKeyValuePairsString)
                                }
                            }
                        }
                    }

                    if (dvUriBuilder.isNotEmpty()) {
                        val invitationDvString = Uri.encode(
                            dvUriBuilder
                                .toString()
                        )
                        // Saves the percent-encoded combined link, separately from the plain deep
                        // link saved above.
                        invitationDvUpdater.saveInvitationDv(invitationDvString)
                        DevicePrefs.updateTimestamp = Instant.now().toEpochMilli()
                        log.info {
                            "Firebase dynamic link update DV"
                        }
                    } else {
                        log.warn(IllegalStateException("Firebase dynamic link parsed but empty")) {
                            "Firebase dynamic link parsed but empty"
                        }
                    }
                } else {
                    // A blank link string is handled like a missing one, falling back to saving
                    // only the UTM string.
                    log.warn(IllegalStateException("Firebase dynamic link empty")) {
                        "Firebase dynamic link empty"
                    }
                    if (utmKeyValuePairsString.isNotBlank()) {
                        val invitationUtmString = Uri.encode(utmKeyValuePairsString)
                        invitationDvUpdater.saveInvitationUtm(invitationUtmString)
                        DevicePrefs.updateTimestamp = Instant.now().toEpochMilli()
                        log.info {
                            "Firebase dynamic link update UTM"
                        }
                    }
                }
            } else {
                // A null result means Firebase found no dynamic link, so nothing is saved.
                log.info {
                    "Firebase pendingDynamicLinkData == null"
                }
            }
        }
        .addOnFailureListener { e: Exception ->
            log.warn(e) {
                "Error check Firebase dynamic link"
            }
        }
}

/**
 * The utm_* query parameters of the link, e.g. ?utm_source=a&utm_medium=b; firebase-dynamic-links
 * 18.0.0 has no getUtmParameters.
 */
private fun Uri?.utmParameters(): Bundle = Bundle().also { bundle ->
    this?.queryParameterNames?.filter { it.startsWith("utm_") }?.forEach { bundle.putString(it, getQueryParameter(it)) }
}
