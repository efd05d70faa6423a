/*
 * Hilt calls savedStateHandleHolder and then build, which creates the activity-retained component
 * over the shared singleton component.
 */
package com.bravovel.soltetra

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.internal.Preconditions

/** Builds the activity-retained component; the saved-state holder is required. */
internal class `DaggerAstrologerApp_HiltComponents_SingletonC$ActivityRetainedCBuilder`(
    @JvmField val singletonCImpl: DaggerAstrologerApp_HiltComponents_SingletonC.SingletonCImpl
) : ActivityRetainedComponentBuilder {
    @JvmField var savedStateHandleHolder: SavedStateHandleHolder? = null

    override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
        // checkNotNull throws at once on null, so a missing holder fails at the setter rather than
        // later.
        this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder)
        return this
    }

    override fun build(): `DaggerAstrologerApp_HiltComponents_SingletonC$ActivityRetainedCImpl` {
        // Throws IllegalStateException when build runs before the setter has been called.
        Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder::class.java)
        return `DaggerAstrologerApp_HiltComponents_SingletonC$ActivityRetainedCImpl`(singletonCImpl)
    }
}
