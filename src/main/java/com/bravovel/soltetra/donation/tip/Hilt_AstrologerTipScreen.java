/*
 * Base class for AstrologerTipScreen, a bottom sheet dialog, that connects it to Dagger Hilt. The
 * first attach creates a context wrapper bound to this fragment and records the get-context flag.
 * The component is then built lazily through generatedComponent(), and the injector interface is
 * called exactly once. Later calls to getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory use that wrapper or Hilt's factory, so they depend on the
 * attach having run first.
 */
package com.bravovel.soltetra.donation.tip;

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

public abstract class Hilt_AstrologerTipScreen extends BottomSheetDialogFragment implements GeneratedComponentManager {
  /**
   * Null until initializeComponentContext first runs; after that it is never replaced, even across
   * detach and reattach.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  /**
   * A dedicated lock object, so creating the component does not contend with other code that
   * synchronizes on the fragment.
   */
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_AstrologerTipScreen() {
    super();
  }

  public Hilt_AstrologerTipScreen(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    // The first check skips the lock once the manager exists; the second check inside the lock
    // ensures only one FragmentComponentManager is ever created.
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
    // Mirrors the base context: it is null while unattached, unless the flag read at first attach
    // says to keep returning the wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }

  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrappedContext = componentContext;
    // Compares the activity behind the existing wrapper with the new one; the first attach passes
    // because no wrapper exists yet.
    Preconditions.checkState(
        wrappedContext == null
              || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // Injection must happen once per instance. Because both attach overloads check and set the
    // same flag, a second call or a reattach injects nothing.
    if (!injected) {
      injected = true;
      // The component returned by generatedComponent() is expected to implement the injector
      // interface, and the cast to AstrologerTipScreen requires this instance to be that subclass.
      AstrologerTipScreen_GeneratedInjector injector = (AstrologerTipScreen_GeneratedInjector) this.generatedComponent();
      AstrologerTipScreen screen = (AstrologerTipScreen) this;
      injector.injectAstrologerTipScreen(screen);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      AstrologerTipScreen_GeneratedInjector injector = (AstrologerTipScreen_GeneratedInjector) this.generatedComponent();
      AstrologerTipScreen screen = (AstrologerTipScreen) this;
      injector.injectAstrologerTipScreen(screen);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a context wrapper for this fragment, so views created from it
    // can reach the fragment's component.
    return cloned.cloneInContext(FragmentComponentManager.createContextWrapper(cloned, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the default factory from the superclass to Hilt, which returns the factory used for
    // this fragment's view models.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
