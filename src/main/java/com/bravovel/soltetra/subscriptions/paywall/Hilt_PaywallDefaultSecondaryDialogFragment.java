package com.bravovel.soltetra.subscriptions.paywall;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Dialog base that supplies a Hilt fragment component to the dialog and injects it once on attach.
 */
public abstract class Hilt_PaywallDefaultSecondaryDialogFragment extends DialogFragment implements GeneratedComponentManager {

    /**
     * The component manager for the current fragment, which will be retrieved either from a
     * parent {@link android.app.Activity}, a {@link androidx.fragment.app.Fragment},
     * or the application, according to the rules defined by {@link GeneratedComponentManager}.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Guards the lazy creation of {@link #componentManager}.
     */
    public final Object componentManagerLock = new Object();

    /**
     * Context for the ContextWrapper to keep track of context for retrieving componentManager.
     * This is created lazily on first use.
     */
    public ContextWrapper componentContext;

    /**
     * When set, {@link #getContext()} keeps returning the wrapped context even after the
     * fragment has lost its own context.
     */
    public boolean disableGetContextFix;
    /**
     * Both onAttach overloads can run for one attach; this flag limits injection to one per
     * instance.
     */
    public boolean injected = false;

    public Hilt_PaywallDefaultSecondaryDialogFragment() {
        super();
    }

    public Hilt_PaywallDefaultSecondaryDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field and the lock ensure only one manager is
        // created.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    @Nullable
    public Context getContext() {
        // A detached fragment returns null as usual, unless the fix is disabled, in which case the
        // earlier wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Callers get the wrapper, not the raw context, so lookups from it reach the fragment
        // component.
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // This gives us the default ViewModelProvider.Factory from Activity/Fragment, which is
        // what we use to then create our Factory to wrap it.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // The wrapper is built only once. Later attaches reuse it, which is why onAttach(Activity)
        // checks the activity.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The wrapper is prepared before injection runs.
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((PaywallDefaultSecondaryDialogFragment_GeneratedInjector) generatedComponent()).injectPaywallDefaultSecondaryDialogFragment((PaywallDefaultSecondaryDialogFragment) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Make sure that the cloned LayoutInflater is also aware of Hilt's FragmentComponent.

        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is wrapped rather than the fragment's context, and a new wrapper is made on
        // each call.
        LayoutInflater inflaterClone = layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
        return inflaterClone;
    }

    /**
     * Called when the Fragment is attached to an Activity.
     */
    @SuppressWarnings("deprecation")
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper componentContext = this.componentContext;
        // A reused wrapper must belong to this same activity; a fragment reattached to another
        // activity fails here.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained."
        );
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((PaywallDefaultSecondaryDialogFragment_GeneratedInjector) generatedComponent()).injectPaywallDefaultSecondaryDialogFragment((PaywallDefaultSecondaryDialogFragment) this);
        }
    }
}
