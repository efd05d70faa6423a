/*
 * Publishes the app's launcher dynamic shortcuts on API 25 and later. On construction it builds
 * six ShortcutInfoCompat objects, then launches a coroutine in the given AppScope. Each shortcut
 * opens MainActivity with a view intent whose URI ends in the shortcut's id. The coroutine reads
 * the app config once or follows the config flow, and each time calls updateShortcuts, which
 * clears all dynamic shortcuts and pushes them again. The birth chart and rectification entries
 * are left out when their modes are off, and publishing failures are logged, not thrown.
 */
package com.bravovel.soltetra

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.ApplicationSettings
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import mu.KLogger
import mu.KotlinLogging
import splitties.init.appCtx

/**
 * All the work starts in init, at construction. updateShortcutsOnce chooses between one read of
 * appConfigSource.current and a collection of appConfigFlow that runs as long as appScope keeps
 * the coroutine alive.
 */
class ShortcutsCreator(
    appScope: AppScope,
    val appConfigSource: AppConfigSource,
    val updateShortcutsOnce: Boolean
) : OnActivityCreateInitializer {
    val log: KLogger = KotlinLogging.logger {}

    init {
        val created = AtomicBoolean(false)

        // Dynamic shortcuts are available from API 25 on
        if (
            Build.VERSION.SDK_INT >= 25 && created.compareAndSet(false, true)
        ) {
            // These objects are built once and reused by every later update. The third argument is
            // the rank, 600 here down to 100 for astrologers, which fixes their relative order.
            val shortcutIdeasToAsk = createShortcutInfo(
                R.string.ideas_whattoask,
                R.drawable.ic_shortcuts_ideas_what_to_ask,
                600,
                IDEAS_TO_ASK_SCREEN
            )
            val shortcutHowItWorks = createShortcutInfo(
                R.string.how_it_works_title,
                R.drawable.ic_shortcuts_how_soltetra_works,
                500,
                HOW_SOLTETRA_WORKS_SCREEN
            )
            val shortcutCustomerSupport = createShortcutInfo(
                R.string.str_customer_support,
                R.drawable.ic_shortcuts_customer_support,
                400,
                CUSTOMER_SUPPORT_SCREEN
            )
            val shortcutVedicBirthChart = createShortcutInfo(
                R.string.birth_chart_title,
                R.drawable.ic_shortcuts_birth_chart,
                300,
                VEDIC_BIRTH_CHART_SCREEN
            )
            val shortcutBirthTimeRectification = createShortcutInfo(
                R.string.str_rectification,
                R.drawable.ic_shortcuts_birth_time_rectification,
                200,
                RECTIFICATION_SCREEN
            )
            val shortcutOurAstrologers = createShortcutInfo(
                R.string.our_astrologies,
                R.drawable.ic_shortcuts_astrologers,
                100,
                ASTROLOGERS
            )

            appScope.launch {
                if (updateShortcutsOnce) {
                    // Only the config present at this moment is used, so later changes to either
                    // mode leave the shortcuts as published here.
                    val config = appConfigSource.current

                    updateShortcuts(
                        config.birthChartMode,
                        config.rectificationMode,
                        shortcutIdeasToAsk,
                        shortcutHowItWorks,
                        shortcutCustomerSupport,
                        shortcutVedicBirthChart,
                        shortcutBirthTimeRectification,
                        shortcutOurAstrologers
                    )
                } else {
                    // The comparator treats two configs as equal when both modes match, so changes
                    // to other settings cause no rebuild. For example, rectificationMode moving
                    // from DISABLE to a higher value with birthChartMode unchanged triggers
                    // exactly one rebuild.
                    appConfigSource.appConfigFlow().distinctUntilChanged { old, new ->
                        old.birthChartMode == new.birthChartMode && old.rectificationMode == new.rectificationMode
                    }.collect { config ->
                        updateShortcuts(
                            config.birthChartMode,
                            config.rectificationMode,
                            shortcutIdeasToAsk,
                            shortcutHowItWorks,
                            shortcutCustomerSupport,
                            shortcutVedicBirthChart,
                            shortcutBirthTimeRectification,
                            shortcutOurAstrologers
                        )
                    }
                }
            }
        }
    }

    private fun updateShortcuts(
        birthChartMode: ApplicationSettings.BirthChartMode,
        rectificationMode: RectificationMode,
        shortcutIdeasToAsk: ShortcutInfoCompat,
        shortcutHowItWorks: ShortcutInfoCompat,
        shortcutCustomerSupport: ShortcutInfoCompat,
        shortcutVedicBirthChart: ShortcutInfoCompat,
        shortcutBirthTimeRectification: ShortcutInfoCompat,
        shortcutOurAstrologers: ShortcutInfoCompat
    ) {
        // Removing everything first makes each call a full rebuild, so a shortcut whose mode was
        // turned off disappears instead of lingering. An exception ends the block, skipping the
        // remaining pushes of that call, and is logged as a warning.
        runCatching {
            // Clears the platform's dynamic shortcuts, the saver and notifies the listeners
            ShortcutManagerCompat.removeAllDynamicShortcuts(appCtx)

            ShortcutManagerCompat.pushDynamicShortcut(appCtx, shortcutIdeasToAsk)
            ShortcutManagerCompat.pushDynamicShortcut(appCtx, shortcutHowItWorks)
            ShortcutManagerCompat.pushDynamicShortcut(appCtx, shortcutCustomerSupport)
            // Modes are compared with compareTo, so this shortcut appears only for modes ordered
            // after NOT_AVAILABLE. The rectification check works the same way against DISABLE.
            if (birthChartMode > ApplicationSettings.BirthChartMode.NOT_AVAILABLE) {
                ShortcutManagerCompat.pushDynamicShortcut(appCtx, shortcutVedicBirthChart)
            }
            if (rectificationMode > RectificationMode.DISABLE) {
                ShortcutManagerCompat.pushDynamicShortcut(appCtx, shortcutBirthTimeRectification)
            }
            ShortcutManagerCompat.pushDynamicShortcut(appCtx, shortcutOurAstrologers)
        }.onFailure { log.warn(it) { "Error adding shortcuts" } }
    }

    private fun createShortcutInfo(
        @StringRes labelResId: Int,
        @DrawableRes iconResId: Int,
        weight: Int,
        shortId: String
    ): ShortcutInfoCompat {
        // One string resource fills both labels. shortId is both the shortcut id and the suffix
        // appended to the deep-link prefix to form the intent's data URI.
        return ShortcutInfoCompat.Builder(appCtx, shortId).setShortLabel(appCtx.resources.getString(labelResId))
            .setLongLabel(appCtx.resources.getString(labelResId)).setIcon(IconCompat.createWithResource(appCtx, iconResId))
            .setIntent(
                Intent(appCtx, MainActivity::class.java).apply {
                    action = Intent.ACTION_VIEW
                    data = Uri.parse("$SHORTCUT_DEEP_LIK_PREFIX$shortId")
                }
            ).setLongLived(false).setRank(weight).build()
    }

    companion object {
        private const val SHORTCUT_DEEP_LIK_PREFIX = "https://links.example/"

        const val IDEAS_TO_ASK_SCREEN = "IDEAS_TO_ASK_SCREEN"
        const val HOW_SOLTETRA_WORKS_SCREEN = "HOW_SOLTETRA_WORKS_SCREEN"
        const val VEDIC_BIRTH_CHART_SCREEN = "VEDIC_BIRTH_CHART_SCREEN"
        const val CUSTOMER_SUPPORT_SCREEN = "CUSTOMER_SUPPORT_SCREEN"
        const val RECTIFICATION_SCREEN = "RECTIFICATION_SCREEN"
        /**
         * The value differs from the constant's name, and this value is what becomes the shortcut
         * id and URI suffix.
         */
        const val ASTROLOGERS = "ASTROLOGERS_SCREEN"
    }
}
