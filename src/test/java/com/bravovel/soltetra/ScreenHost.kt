package com.bravovel.soltetra

import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.CreateMavericksViewModelComponent
import com.airbnb.mvrx.hilt.HiltMavericksEntryPoint
import com.airbnb.mvrx.hilt.MavericksViewModelComponentBuilder
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.visualstatus.VisualStatusManagerImpl
import com.bravovel.soltetra.visualstatus.android.VisualStatusBar
import com.bravovel.soltetra.visualstatus.android.VisualStatusBar_GeneratedInjector
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import org.robolectric.Robolectric
import splitties.init.injectAsAppCtx

/**
 * The application of the screen tests: in the place of the app's Hilt component, the part that the Hilt fragment
 * bases and the Mavericks view-model factory (hiltMavericksViewModelFactory) read, with the view models a test
 * builds ([viewModels]).
 */
class ScreenTestApp : Application(), GeneratedComponentManager<Any> {
    var viewModels: Map<Class<*>, AssistedViewModelFactory<*, *>> = emptyMap()

    override fun onCreate() {
        super.onCreate()
        injectAsAppCtx()
    }

    override fun generatedComponent(): Any = object : GeneratedComponent,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint, CreateMavericksViewModelComponent {
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
        override fun mavericksViewModelComponentBuilder() = object : MavericksViewModelComponentBuilder {
            override fun build(): Any = object : GeneratedComponent, HiltMavericksEntryPoint {
                override fun getViewModelFactories() = viewModels
            }
        }
    }
}

/** The entry of [ScreenTestApp.viewModels] for [VM]: the component's assisted factory, building it with [create]. */
inline fun <reified VM : MavericksViewModel<S>, S : MavericksState> assistedFactory(
    crossinline create: (S) -> VM,
): Pair<Class<*>, AssistedViewModelFactory<*, *>> =
    VM::class.java to object : AssistedViewModelFactory<VM, S> {
        override fun create(state: S) = create(state)
    }

/**
 * A Hilt activity (the app's theme, [layout] if given) as far as the fragments' Hilt bases ask: its fragment
 * component is [injector], which injects the fragments as FragmentCImpl does.
 */
open class ScreenHost(var injector: FragmentComponent? = null, private val layout: Int = 0) :
    AppCompatActivity(), GeneratedComponentManager<Any> {

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        if (layout != 0) setContentView(layout)
    }

    override fun generatedComponent(): Any = object : GeneratedComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint {
        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment): FragmentComponentBuilder = this
            override fun build(): FragmentComponent = injector!!
        }

        /** The chat's bar holds the visual status bar: injected with a status manager of its own. */
        override fun viewComponentBuilder() = object : ViewComponentBuilder {
            override fun view(view: View): ViewComponentBuilder = this
            override fun build(): ViewComponent = object : ViewComponent, VisualStatusBar_GeneratedInjector {
                override fun injectVisualStatusBar(visualStatusBar: VisualStatusBar) {
                    visualStatusBar.appScope = AppScope()
                    visualStatusBar.visualStatusManager = VisualStatusManagerImpl(visualStatusBar.appScope)
                }
            }
        }
    }

    companion object {
        /** Starts a host whose fragment component is [injector]. */
        fun start(injector: FragmentComponent): ScreenHost =
            Robolectric.buildActivity(ScreenHost::class.java).setup().get().also { it.injector = injector }
    }
}
