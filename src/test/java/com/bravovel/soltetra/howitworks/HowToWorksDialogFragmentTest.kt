/*
 * Opens HowToWorksDialogFragment in a bare AppCompatActivity under Robolectric. It checks that the
 * last description item has exactly one clickable span over the link word, and that tapping it
 * starts an ACTION_VIEW activity for the expected address.
 */
package com.bravovel.soltetra.howitworks

import android.app.Application
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bravovel.soltetra.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** How it works: the last section links "Instagram" to the project's Instagram page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HowToWorksDialogFragmentTest {

    @Test
    fun showsTheSectionsAndOpensTheInstagramLink() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The fragment's views are inflated with the activity's theme, so a MaterialComponents
        // theme is set before the fragment is shown.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val fragment = HowToWorksDialogFragment()
        fragment.show(activity.supportFragmentManager, "how")
        // shown synchronously; the looper is not idled, as the shortened sections re-post themselves until laid out
        activity.supportFragmentManager.executePendingTransactions()
        val root = fragment.requireView()

        val last = root.findViewById<TextView>(R.id.howToWorkDescriptionItem5)
        // Scanning from 0 to the text's length collects every ClickableSpan in the item.
        val link = (last.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        assertEquals(1, link.size)
        assertEquals("Instagram", (last.text as Spanned).let { it.subSequence(it.getSpanStart(link[0]), it.getSpanEnd(link[0])).toString() })
        // Robolectric records the started intent instead of launching anything, and
        // nextStartedActivity returns it.
        link[0].onClick(last)
        val opened = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://links.example/insta", opened.dataString)

    }
}
