/*
 * Builds the activity-level component. activity() records the Activity and must be called before
 * build(). build() checks that it was set, then creates a component tied to the shared singleton
 * and retained components.
 */
package com.bravovel.soltetra

import android.app.Activity
import com.bravovel.soltetra.deeplink.DeepLinkModule
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.internal.Preconditions

internal class `DaggerAstrologerApp_HiltComponents_SingletonC$ActivityCBuilder`(
    @JvmField val singletonCImpl: DaggerAstrologerApp_HiltComponents_SingletonC.SingletonCImpl,
    @JvmField val activityRetainedCImpl: `DaggerAstrologerApp_HiltComponents_SingletonC$ActivityRetainedCImpl`
) : ActivityComponentBuilder {
    /**
     * Stays null until activity() runs, and checkNotNull refuses a null argument. build() throws
     * IllegalStateException while it is still null, so the !! below never sees null.
     */
    @JvmField var activity: Activity? = null

    override fun activity(activity: Activity): ActivityComponentBuilder {
        this.activity = Preconditions.checkNotNull(activity)
        return this
    }

    /** The activity is required; each activity gets its own DeepLinkModule. */
    override fun build(): `DaggerAstrologerApp_HiltComponents_SingletonC$ActivityCImpl` {
        Preconditions.checkBuilderRequirement(activity, Activity::class.java)
        return `DaggerAstrologerApp_HiltComponents_SingletonC$ActivityCImpl`(singletonCImpl, activityRetainedCImpl, DeepLinkModule(), activity!!)
    }
}
