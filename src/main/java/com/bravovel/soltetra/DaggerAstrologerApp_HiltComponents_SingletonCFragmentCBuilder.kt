package com.bravovel.soltetra

/**
 * Carries all three parent components, so a fragment component can reach app-wide and
 * activity-wide bindings.
 */
class `DaggerAstrologerApp_HiltComponents_SingletonC$FragmentCBuilder`(
    @JvmField val singletonCImpl: DaggerAstrologerApp_HiltComponents_SingletonC.SingletonCImpl,
    @JvmField val activityRetainedCImpl: `DaggerAstrologerApp_HiltComponents_SingletonC$ActivityRetainedCImpl`,
    @JvmField val activityCImpl: `DaggerAstrologerApp_HiltComponents_SingletonC$ActivityCImpl`
)
