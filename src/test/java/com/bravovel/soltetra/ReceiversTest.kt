package com.bravovel.soltetra

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.os.Looper
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.bravovel.soltetra.birthchart.onShowChooser
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import splitties.systemservices.clipboardManager

/** The manifest's receivers in the real app (launcher shortcuts, share chooser). */
@RunWith(AppRunner::class)
class ReceiversTest {

    private val app = ApplicationProvider.getApplicationContext<AstrologerApp>()
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    @Test
    fun aLocaleChangeRebuildsTheLauncherShortcutsInTheNewLanguage() {
        Locale.setDefault(Locale("es"))
        RuntimeEnvironment.setQualifiers("es")
        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        // rank order; the birth chart and rectification ones only where the app's settings allow them (not by default)
        val expected = listOf(
            "https://links.example/IDEAS_TO_ASK_SCREEN Ideas para preguntar",
            "https://links.example/HOW_SOLTETRA_WORKS_SCREEN Cómo funciona",
            "https://links.example/CUSTOMER_SUPPORT_SCREEN Atención al cliente",
            "https://links.example/ASTROLOGERS_SCREEN Nuestros astrólogos",
        )
        awaitUntil {
            ShortcutManagerCompat.getDynamicShortcuts(app).sortedByDescending { it.rank }
                .map { "${it.intent.data} ${it.shortLabel}" } == expected
        }
    }

    @Test
    fun aPickInTheShareChooserReachesTheCallbackOfItsShare() {
        val picked = mutableListOf<String>()
        activity = Robolectric.buildActivity(Activity::class.java).create().get()
        val fragmentContext =
            FragmentComponentManager.createContextWrapper(activity, Fragment()) as ViewComponentManager.FragmentContextWrapper
        fragmentContext.showSharingChooser("Venus favours you.") { picked += "text:$it" }
        pick(ComponentName("com.example.messenger", "Send"))
        assertEquals("Venus favours you.", clipboardManager.primaryClip!!.getItemAt(0).text)

        onShowChooser(activity, Intent(Intent.ACTION_SEND).setType("image/png")) { picked += "chart:$it" }
        pick(ComponentName("com.example.photos", "Share"))
        assertEquals(listOf("text:com.example.messenger", "chart:com.example.photos"), picked)
    }

    /** What the system's chooser does once the user picks an app: it sends the share's IntentSender with the app. */
    private lateinit var activity: Activity

    private fun pick(target: ComponentName) {
        val chooser = shadowOf(activity).nextStartedActivity
        System.gc() // the user takes their time in the chooser: collections run meanwhile
        // Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER, where Intent.createChooser puts the sender on API 35
        val sender = chooser.getParcelableExtra("android.intent.extra.CHOOSER_RESULT_INTENT_SENDER", IntentSender::class.java)!!
        sender.sendIntent(app, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, target), null, null)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
