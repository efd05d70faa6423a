/*
 * Hilt injection base for RectificationFormDialog. On attach it wraps the host context in a
 * FragmentContextWrapper and creates the fragment component on first use. It then injects the
 * dialog's fields once. getContext and the layout inflater hand out that wrapper instead of the
 * raw context, and the default ViewModel factory is routed through Hilt. The fields keep this
 * state across repeated attach calls.
 */
package com.bravovel.soltetra.rectification;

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

public abstract class Hilt_RectificationFormDialog extends DialogFragment
    implements GeneratedComponentManager {
  // The "componentContext" is lazily created in Hilt_RectificationFormDialog.
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Read from the host context when the wrapper is created. When true, getContext still returns
   * the wrapper after the host context is gone.
   */
  public boolean disableGetContextFix;

  /**
   * volatile, so the double-checked creation in generatedComponent publishes a fully built manager
   * to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Makes injection happen at most once per instance, even when both onAttach overloads run.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
    // A second attach is allowed only to the activity the existing wrapper was built for;
    // otherwise the check fails with this message.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      // This cast requires the component to implement RectificationFormDialog_GeneratedInjector.
      RectificationFormDialog_GeneratedInjector injector = (RectificationFormDialog_GeneratedInjector) generatedComponent();
      RectificationFormDialog dialog = (RectificationFormDialog) this;
      injector.injectRectificationFormDialog((RectificationFormDialog) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      RectificationFormDialog_GeneratedInjector injector = (RectificationFormDialog_GeneratedInjector) generatedComponent();
      RectificationFormDialog dialog = (RectificationFormDialog) this;
      injector.injectRectificationFormDialog((RectificationFormDialog) this);
    }
  }

  public final void initializeComponentContext() {
    // Built once from the first host context; later calls keep the same wrapper.
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // With no host context and the fix enabled, this returns null as a detached fragment would,
    // instead of returning the old wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater into a wrapper lets views inflated for this dialog see the component
    // context.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check keeps two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public Hilt_RectificationFormDialog() {
  }

  public Hilt_RectificationFormDialog(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
