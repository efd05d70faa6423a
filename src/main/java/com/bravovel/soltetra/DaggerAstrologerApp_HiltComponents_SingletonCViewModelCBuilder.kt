/*
 * Hilt sets both the saved-state handle and the view-model lifecycle, then calls build, which
 * returns a new component. Both of that component's view-model maps are empty, so it supplies no
 * view model to HiltViewModelFactory.
 */
package com.bravovel.soltetra

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Builds the (androidx) view-model component. The app has no @HiltViewModel class, so the
 * activity's factory key set is empty and this component holds no view model.
 */
internal class `DaggerAstrologerApp_HiltComponents_SingletonC$ViewModelCBuilder`(
    @JvmField val singletonCImpl: DaggerAstrologerApp_HiltComponents_SingletonC.SingletonCImpl,
    @JvmField val activityRetainedCImpl: `DaggerAstrologerApp_HiltComponents_SingletonC$ActivityRetainedCImpl`
) : ViewModelComponentBuilder {
    @JvmField var savedStateHandle: SavedStateHandle? = null
    @JvmField var viewModelLifecycle: ViewModelLifecycle? = null

    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
        // Each setter rejects null at once with a NullPointerException.
        this.savedStateHandle = Preconditions.checkNotNull(handle)
        return this
    }

    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle)
        return this
    }

    override fun build(): ViewModelComponent {
        // The requirements are checked in this order, so a missing handle is reported before a
        // missing lifecycle, each with IllegalStateException.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle::class.java)
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle::class.java)
        return `DaggerAstrologerApp_HiltComponents_SingletonC$ViewModelCImpl`()
    }
}

/** The view-model component with no view models. */
internal class `DaggerAstrologerApp_HiltComponents_SingletonC$ViewModelCImpl` :
    ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * Maps view-model classes to their providers; it is empty, so no class resolves here.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = emptyMap()
    /**
     * The assisted-factory map, also empty.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
}
