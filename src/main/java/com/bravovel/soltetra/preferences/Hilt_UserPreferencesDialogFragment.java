/*
 * Base dialog fragment that connects UserPreferencesDialogFragment to a Hilt component. A lazily
 * built FragmentComponentManager supplies that component. onAttach wraps the host context in a
 * FragmentContextWrapper and then injects once. getContext, the layout inflater and the default
 * ViewModel factory all route through the component, so views and view models see the fragment's
 * wrapped context.
 */
package com.bravovel.soltetra.preferences;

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

public abstract class Hilt_UserPreferencesDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Created on the first generatedComponent call under componentManagerLock; volatile so the
     * unlocked null check sees a fully built instance.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set before injection runs, so an injection that throws is not retried on a later attach.
     */
    public boolean injected = false;

    // Lazily created in initializeComponentContext.
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Stays false until the wrapper is first built, when it is read once from
     * FragmentGetContextFix for that context.
     */
    public boolean disableGetContextFix;

    public Hilt_UserPreferencesDialogFragment() {
        super();
    }

    public Hilt_UserPreferencesDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Context getContext() {
        // After detach super.getContext() is null, and null is returned instead of a stale
        // wrapper. If the fix is disabled, execution falls through and returns the cached wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        // Built once per fragment instance and kept across detach, so the flag is also read only
        // at that first build.
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater over a wrapper gives views inflated by this fragment a context tied
        // to the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is built over the superclass default factory, which it receives
        // as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The framework's onAttach(Context) also calls onAttach(Activity), so both overrides run
        // on one attach, and the shared injected flag keeps injection to one call.
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((UserPreferencesDialogFragment_GeneratedInjector) generatedComponent())
                .injectUserPreferencesDialogFragment((UserPreferencesDialogFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
        // Rejects reattachment to a different activity: an existing wrapper must resolve to this
        // exact activity, or checkState throws.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((UserPreferencesDialogFragment_GeneratedInjector) generatedComponent())
                .injectUserPreferencesDialogFragment((UserPreferencesDialogFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first callers contend for the lock, and later calls
        // read the volatile field without locking.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // onAttach casts this result to UserPreferencesDialogFragment_GeneratedInjector, so the
        // component must implement that interface.
        return componentManager.generatedComponent();
    }
}
