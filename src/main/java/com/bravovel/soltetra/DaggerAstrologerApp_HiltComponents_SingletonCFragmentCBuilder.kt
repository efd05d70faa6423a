/*
 * Builds fragment components. fragment() must be called first with a non-null Fragment, and
 * build() checks that before creating the component from the three parent components it was given.
 */
package com.bravovel.soltetra

import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.internal.Preconditions

/**
 * Carries the singleton, retained and activity components into each new fragment component.
 */
internal class `DaggerAstrologerApp_HiltComponents_SingletonC$FragmentCBuilder`(
    @JvmField val singletonCImpl: DaggerAstrologerApp_HiltComponents_SingletonC.SingletonCImpl,
    @JvmField val activityRetainedCImpl: `DaggerAstrologerApp_HiltComponents_SingletonC$ActivityRetainedCImpl`,
    @JvmField val activityCImpl: `DaggerAstrologerApp_HiltComponents_SingletonC$ActivityCImpl`
) : FragmentComponentBuilder {
    /**
     * Stays null until fragment() runs, and checkNotNull rejects a null argument before storing
     * it.
     */
    @JvmField var fragment: Fragment? = null

    override fun fragment(fragment: Fragment): FragmentComponentBuilder {
        this.fragment = Preconditions.checkNotNull(fragment)
        return this
    }

    override fun build(): `DaggerAstrologerApp_HiltComponents_SingletonC$FragmentCImpl` {
        // Throws IllegalStateException when fragment() was never called.
        Preconditions.checkBuilderRequirement(fragment, Fragment::class.java)
        return `DaggerAstrologerApp_HiltComponents_SingletonC$FragmentCImpl`(singletonCImpl, activityRetainedCImpl, activityCImpl)
    }
}
