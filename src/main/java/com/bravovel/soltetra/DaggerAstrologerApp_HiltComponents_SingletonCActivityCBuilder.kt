package com.bravovel.soltetra

import android.app.Activity

/**
 * Carries the singleton and retained components into each new activity component.
 */
class `DaggerAstrologerApp_HiltComponents_SingletonC$ActivityCBuilder`(
    @JvmField val singletonCImpl: DaggerAstrologerApp_HiltComponents_SingletonC.SingletonCImpl,
    @JvmField val activityRetainedCImpl: `DaggerAstrologerApp_HiltComponents_SingletonC$ActivityRetainedCImpl`
) {
    /**
     * Starts null and nothing here checks that it was ever assigned.
     */
    @JvmField var activity: Activity? = null
}
