/*
 * Hilt base class for the disclose-answer bottom sheet. It builds a fragment-scoped component on
 * demand and wraps the fragment's context so lookups go through that component. It also injects
 * the DiscloseAnswerScreen subclass once, on first attach. Both onAttach overloads create the
 * context wrapper before injecting, and getContext and onGetLayoutInflater hand out that wrapper
 * instead of the raw host context. The injected flag and componentContext persist across attaches,
 * so a later attach reuses them rather than injecting again.
 */
package com.bravovel.soltetra.chat.discloseanswer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_DiscloseAnswerScreen extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Created once by initializeComponentContext$3 and then reused; getContext and both onAttach
     * methods depend on it being set first.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager that another
     * thread has fully published.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock;
    /**
     * Read from the host context when the wrapper is first created. When true, getContext keeps
     * returning the wrapper even after the fragment's own context is gone.
     */
    public boolean disableGetContextFix;
    public boolean injected;

    public Hilt_DiscloseAnswerScreen() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    public Hilt_DiscloseAnswerScreen(int contentLayoutId) {
        super(contentLayoutId);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads that both saw null from building two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With the fix enabled, a detached fragment reports null here instead of the stale wrapped
        // context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext$3();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models known to the component can be created with
        // their dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext$3() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext$3();
        // Prevents a second injection when the fragment is attached again or when both onAttach
        // overloads run.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((DiscloseAnswerScreen_GeneratedInjector) generatedComponent()).injectDiscloseAnswerScreen((DiscloseAnswerScreen) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContext;
        // A wrapper left from an earlier attach must belong to this same activity. Reattaching to
        // a different activity fails here because the wrapper would still point at the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext$3();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((DiscloseAnswerScreen_GeneratedInjector) generatedComponent()).injectDiscloseAnswerScreen((DiscloseAnswerScreen) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with the wrapper gives views inflated by this fragment the
        // component-aware context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
