package com.bravovel.soltetra.subscriptions.paywall

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.CreateMavericksViewModelComponent
import com.airbnb.mvrx.hilt.HiltMavericksEntryPoint
import com.airbnb.mvrx.hilt.MavericksViewModelComponentBuilder
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import splitties.init.injectAsAppCtx

/**
 * The application of the paywall screen tests: in the place of the app's Hilt component, its view-model
 * component hands the screens' `fragmentViewModel()` the PaywallViewModel a test builds ([paywallViewModel]).
 */
class PaywallScreenTestApp : Application(), GeneratedComponentManager<Any> {
    lateinit var paywallViewModel: (PaywallState) -> PaywallViewModel

    override fun onCreate() {
        super.onCreate()
        injectAsAppCtx()
    }

    private val viewModelComponent = object : GeneratedComponent, HiltMavericksEntryPoint {
        override fun getViewModelFactories(): Map<Class<*>, AssistedViewModelFactory<*, *>> = mapOf(
            PaywallViewModel::class.java to object : AssistedViewModelFactory<PaywallViewModel, PaywallState> {
                override fun create(state: PaywallState) = paywallViewModel(state)
            },
        )
    }

    private val component = object : GeneratedComponent, CreateMavericksViewModelComponent,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        override fun mavericksViewModelComponentBuilder() = object : MavericksViewModelComponentBuilder {
            override fun build(): Any = viewModelComponent
        }

        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
    }

    override fun generatedComponent(): Any = component
}

/**
 * An activity in the place of the app's Hilt activity for the Hilt paywall screens: its fragment component
 * injects PaywallDefaultSecondaryDialogFragment (the screen has no injected fields; [injected] records the call).
 */
class PaywallScreenTestActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    val injected = mutableListOf<Fragment>()

    private val fragmentComponent = object : FragmentComponent, GeneratedComponent,
        PaywallDefaultSecondaryDialogFragment_GeneratedInjector {
        override fun injectPaywallDefaultSecondaryDialogFragment(paywallDefaultSecondaryDialogFragment: PaywallDefaultSecondaryDialogFragment) {
            injected += paywallDefaultSecondaryDialogFragment
        }
    }

    private val component = object : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            override fun build(): FragmentComponent = fragmentComponent
        }
    }

    override fun generatedComponent(): Any = component
}
