/*
 * Base class that connects HoroscopeDialogFragment to Hilt dependency injection. On the first
 * onAttach it wraps the host context in a fragment context wrapper and lazily creates a
 * FragmentComponentManager under a lock. It then asks that component to inject the concrete
 * fragment, and the injected flag limits injection to once per instance. getContext and
 * onGetLayoutInflater hand out the wrapped context, so views this dialog inflates can reach the
 * fragment's component. getDefaultViewModelProviderFactory sends ViewModel creation through Hilt's
 * factory. The subclass must be HoroscopeDialogFragment, because injection casts this to that
 * type.
 */
package com.bravovel.soltetra.freecontent.horoscopes;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_HoroscopeDialogFragment extends DialogFragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * volatile together with componentManagerLock gives double-checked locking, so at most one
     * manager is created even when threads race.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    /**
     * Set before injection so that a second onAttach does not inject again.
     */
    public boolean injected = false;

    public Hilt_HoroscopeDialogFragment() {
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null while the fragment is detached, unless the fix has been disabled, in which
        // case it goes on to return componentContext.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            // Built only once; later attaches keep this first wrapper, which is why
            // onAttach(Activity) requires the same activity.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((HoroscopeDialogFragment_GeneratedInjector) generatedComponent()).injectHoroscopeDialogFragment((HoroscopeDialogFragment) this);
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        final LayoutInflater onGetLayoutInflater;
        onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned onto a wrapper, so views inflated for this fragment see Hilt's
        // fragment context.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public Hilt_HoroscopeDialogFragment(int i) {
        super(i);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        boolean z = false;
        // Passes when no wrapper exists yet or the wrapper's activity is the one now attaching. A
        // different activity means the fragment outlived its host, and the check throws.
        if (fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity) {
            z = true;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((HoroscopeDialogFragment_GeneratedInjector) generatedComponent()).injectHoroscopeDialogFragment((HoroscopeDialogFragment) this);
    }
}
