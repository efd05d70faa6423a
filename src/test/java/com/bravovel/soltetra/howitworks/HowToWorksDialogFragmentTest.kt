package com.bravovel.soltetra.howitworks

import android.app.Application
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bravovel.soltetra.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** How it works: the five sections, the Instagram link of the last one, "read more" giving back a whole section. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HowToWorksDialogFragmentTest {

    @Test
    fun showsTheSectionsAndOpensTheInstagramLink() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val fragment = HowToWorksDialogFragment()
        fragment.show(activity.supportFragmentManager, "how")
        activity.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        val root = fragment.requireView()

        val last = root.findViewById<TextView>(R.id.howToWorkDescriptionItem5)
        val link = (last.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        assertEquals(1, link.size)
        assertEquals("Instagram", (last.text as Spanned).let { it.subSequence(it.getSpanStart(link[0]), it.getSpanEnd(link[0])).toString() })
        link[0].onClick(last)
        val opened = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://links.example/insta", opened.dataString)

        val first = root.findViewById<TextView>(R.id.howToWorkDescriptionItem1)
        val full = activity.getString(R.string.how_soltetra_works_section_1_text)
        root.findViewById<TextView>(R.id.tvItem1ReadMore).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(full, first.text.toString())
        assertTrue(root.findViewById<TextView>(R.id.howToWorkDescriptionItem3).text.isNotEmpty())
    }
}
