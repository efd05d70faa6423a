package com.bravovel.soltetra

import android.os.Bundle
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.bravovel.soltetra.chat.MenuItem
import javax.inject.Inject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import standin.backend.StandInBackend

// Every screen that the navigation graph (and any nested graph) names is created in MainActivity of the
// real app: injected by the component (the fragment component's injector, every @Inject field set), given its
// view models (MavericksViewModelCImpl's factories) and its view. A failure names the destination.
@RunWith(AppRunner::class)
class NavGraphFragmentsTest {

    private fun NavGraph.destinations(): List<NavDestination> = flatMap { if (it is NavGraph) it.destinations() else listOf(it) }

    @Test
    fun everyDestinationIsCreatedAndInjectedByTheComponent() {
        val backend = StandInBackend().start()
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val fm = activity.supportFragmentManager
            val graph = (fm.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController.graph
            val failures = mutableListOf<String>()
            // the delete confirmation opens over the settings screen (by the settings' own action) and reads it: last
            for (destination in graph.destinations().sortedBy { it.id == R.id.profileRemoveConfirmationDialogFragment }) {
                val className = (destination as? FragmentNavigator.Destination)?.className
                    ?: (destination as? DialogFragmentNavigator.Destination)?.className ?: continue
                val name = activity.resources.getResourceEntryName(destination.id)
                try {
                    val fragment = fm.fragmentFactory.instantiate(activity.classLoader, className)
                    fragment.arguments = (destination.addInDefaultArgs(null) ?: Bundle()).apply {
                        // the one argument with no default: the options menu's items
                        if ("menuItems" in destination.arguments) putParcelableArray("menuItems", emptyArray<MenuItem>())
                    }
                    fm.beginTransaction().add(fragment, name).commitNow()
                    val unset = generateSequence<Class<*>>(fragment.javaClass) { it.superclass }
                        .flatMap { it.declaredFields.asSequence() }
                        .filter { it.isAnnotationPresent(Inject::class.java) && it.apply { isAccessible = true }.get(fragment) == null }
                        .map { it.name }.toList()
                    if (unset.isNotEmpty()) failures += "$name: not injected $unset"
                } catch (e: Throwable) {
                    failures += "$name: $e"
                }
            }
            assertEquals(emptyList<String>(), failures)
        } finally {
            backend.stop()
        }
    }
}
