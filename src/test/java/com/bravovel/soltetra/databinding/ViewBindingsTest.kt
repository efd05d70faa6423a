package com.bravovel.soltetra.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Every view binding of the app that has an inflate method inflates its layout and finds each view it binds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewBindingsTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext<Application>(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
        )
        val inflater = LayoutInflater.from(context)
        // the compiled bindings (the tests run in the project directory)
        val dir = File("target/classes/com/bravovel/soltetra/databinding")
        val bindings = dir.list()!!.filter { it.endsWith("Binding.class") }
            .map { Class.forName("com.bravovel.soltetra.databinding." + it.removeSuffix(".class")) }
            .filter { c -> c.methods.any { it.name == "inflate" && it.parameterCount == 3 } }
            // activity_main hosts the navigation and drawer fragments, the chat's bar (action_bar, in fragment_chat) the visual
            // status bar, a Hilt view: only MainActivity inflates them
            .filter { it !in setOf(ActivityMainBinding::class.java, ActionBarBinding::class.java, FragmentChatBinding::class.java) }
        assertTrue("bindings found: ${bindings.size}", bindings.size >= 45)
        val parent = FrameLayout(context)
        for (c in bindings) {
            val binding = try {
                c.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, inflater, parent, false)
            } catch (e: java.lang.reflect.InvocationTargetException) {
                throw AssertionError("${c.simpleName}: ${e.targetException}", e.targetException)
            }
            val root = c.getMethod("getRoot").invoke(binding) as View
            // every bound view lies in the inflated tree
            for (f in c.fields) {
                val v = f.get(binding)
                if (v is View) {
                    var p: View? = v
                    while (p != null && p !== root) p = p.parent as? View
                    assertEquals("${c.simpleName}.${f.name} outside its root", root, p)
                }
            }
        }
    }
}
