/*
 * Handles the system locale-change broadcast and, for that action only, logs it and builds a
 * ShortcutsCreator with the injected scope and config source.
 */
package com.bravovel.soltetra

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bravovel.soltetra.core.AppScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import mu.KotlinLogging

@AndroidEntryPoint(BroadcastReceiver::class)
class LocaleChangeReceiver: Hilt_LocaleChangeReceiver() {
    val log = KotlinLogging.logger { }

    @Inject lateinit var appScope: AppScope
    @Inject lateinit var appConfigSource: AppConfigSource

    override fun onReceive(context: Context?, intent: Intent?) {
        // The generated Hilt base injects the fields here, so appScope and appConfigSource are
        // usable only after this call.
        super.onReceive(context, intent)
        if (intent == null) return
        if (intent.action == "android.intent.action.LOCALE_CHANGED") {
            log.info { "locale changed" }
            ShortcutsCreator(appScope, appConfigSource, true)
        }
    }
}
