/*
 * Gives the support fragment its Hilt component and injects it once. generatedComponent builds the
 * FragmentComponentManager lazily. Each onAttach wraps the host context through
 * initializeComponentContext, then injects through CustomerSupportFragment_GeneratedInjector,
 * guarded by injected. getContext and the layout inflater hand out component-aware context
 * wrappers.
 */
package com.bravovel.soltetra.customersupport;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Fragment base that gives the fragment a Hilt component and injects it once, on first
 * attach.
 */
public abstract class Hilt_CustomerSupportFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Built on the first initializeComponentContext and kept afterwards; onAttach(Activity)
     * requires any later attach to be to the activity this wrapper belongs to.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set before the injector call, so a second onAttach overload or a later attach never injects
     * again.
     */
    public boolean injected = false;

    public Hilt_CustomerSupportFragment() {
        super();
    }

    public Hilt_CustomerSupportFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field: the manager is created only once even when
        // threads race, and later reads skip the lock.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext =
                    (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no host context the fragment reports null, as a detached fragment does, unless the
        // flag read at first attach disables this; then the wrapper from that attach is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                /*fragment=*/ this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrappedContext = componentContext;
        // A fragment re-attached to a different activity than its existing wrapper makes
        // checkState throw with this message.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((CustomerSupportFragment_GeneratedInjector) generatedComponent()).injectCustomerSupportFragment((CustomerSupportFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((CustomerSupportFragment_GeneratedInjector) generatedComponent()).injectCustomerSupportFragment((CustomerSupportFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapper over the inflater, so views inflated for this fragment can
        // reach its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /*fragment=*/ this));
    }}
