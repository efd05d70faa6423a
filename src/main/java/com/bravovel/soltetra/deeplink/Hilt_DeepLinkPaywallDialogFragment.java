/*
 * Base class for DeepLinkPaywallDialogFragment that connects it to Dagger Hilt. On attach it wraps
 * the host context once, creates the fragment component lazily, and injects the subclass a single
 * time. getContext and onGetLayoutInflater hand out the wrapped context, so lookups and inflated
 * views reach the fragment's component. getDefaultViewModelProviderFactory sends view model
 * creation through Hilt's fragment factory. Subclasses must be DeepLinkPaywallDialogFragment,
 * because onAttach casts to it.
 */
package com.bravovel.soltetra.deeplink;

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

public abstract class Hilt_DeepLinkPaywallDialogFragment extends DialogFragment implements GeneratedComponentManager {
  /**
   * Created on first initialization and kept for the life of the instance, so later attaches reuse
   * the same wrapper.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean disableGetContextFix;

  /**
   * volatile so that a thread seeing a non-null value outside the lock also sees a fully
   * constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_DeepLinkPaywallDialogFragment() {
    super();
  }

  public Hilt_DeepLinkPaywallDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the unlocked check avoids synchronizing on every call, and the
    // locked check stops two threads from each creating a manager.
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
  public final Context getContext() {
    // Before the first attach disableGetContextFix is still false, so an unattached fragment
    // reports a null context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // When the flag is set and a wrapper already exists, this returns the wrapper made at attach
    // even if the base context is now gone.
    initializeComponentContext();
    return componentContext;
  }

  public final void initializeComponentContext() {
    // Runs its body only once, so the flag is read from the first attached context and never
    // refreshed.
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }

  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrappedContext = componentContext;
    // Fails the state check when a fragment that keeps its wrapper is attached to a different
    // activity, because the wrapper would still point at the old one.
    Preconditions.checkState(
        wrappedContext == null
              || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // Both onAttach overloads can run for one attach, and this flag limits injection to the first
    // one that gets here.
    if (!injected) {
      injected = true;
      ((DeepLinkPaywallDialogFragment_GeneratedInjector) this.generatedComponent())
          .injectDeepLinkPaywallDialogFragment((DeepLinkPaywallDialogFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((DeepLinkPaywallDialogFragment_GeneratedInjector) this.generatedComponent())
          .injectDeepLinkPaywallDialogFragment((DeepLinkPaywallDialogFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapper context, so views inflated through the fragment see its
    // component rather than the activity's.
    return cloned.cloneInContext(FragmentComponentManager.createContextWrapper(cloned, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the fragment's default factory, so Hilt can supply view models while the default
    // remains the base.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
