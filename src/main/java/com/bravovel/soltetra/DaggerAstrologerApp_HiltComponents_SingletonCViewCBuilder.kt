/*
 * Hilt sets the view through view() and then calls build, which creates the view component over
 * the singleton component. injectVisualStatusBar then assigns the bar's two fields from
 * singleton-component providers.
 */
package com.bravovel.soltetra

import android.view.View
import com.bravovel.soltetra.visualstatus.android.VisualStatusBar
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.internal.Preconditions

/** Builds the view component for one view of an activity. */
internal class `DaggerAstrologerApp_HiltComponents_SingletonC$ViewCBuilder`(
    @JvmField val singletonCImpl: DaggerAstrologerApp_HiltComponents_SingletonC.SingletonCImpl,
    @JvmField val activityRetainedCImpl: `DaggerAstrologerApp_HiltComponents_SingletonC$ActivityRetainedCImpl`,
    @JvmField val activityCImpl: `DaggerAstrologerApp_HiltComponents_SingletonC$ActivityCImpl`
) : ViewComponentBuilder {
    @JvmField var view: View? = null

    override fun view(view: View): ViewComponentBuilder {
        // A null view fails here at once with a NullPointerException.
        this.view = Preconditions.checkNotNull(view)
        return this
    }

    override fun build(): `DaggerAstrologerApp_HiltComponents_SingletonC$ViewCImpl` {
        // Throws IllegalStateException when build runs before view().
        Preconditions.checkBuilderRequirement(view, View::class.java)
        return `DaggerAstrologerApp_HiltComponents_SingletonC$ViewCImpl`(singletonCImpl)
    }
}

/** View component: injects VisualStatusBar (the app scope and the visual status manager). */
internal class `DaggerAstrologerApp_HiltComponents_SingletonC$ViewCImpl`(
    @JvmField val singletonCImpl: DaggerAstrologerApp_HiltComponents_SingletonC.SingletonCImpl
) : `AstrologerApp_HiltComponents$ViewC`() {

    override fun injectVisualStatusBar(visualStatusBar: VisualStatusBar) {
        // Each injection reads both values from the singleton component's providers, so every bar
        // gets whatever instances those providers return.
        visualStatusBar.appScope = singletonCImpl.applicationCoroutineScopeProvider.get()
        visualStatusBar.visualStatusManager = singletonCImpl.statusManagerProvider.get()
    }
}
