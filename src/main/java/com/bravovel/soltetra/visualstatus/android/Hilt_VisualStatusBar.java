/*
 * Builds this view's Hilt component on first use and injects the view once, from the constructor.
 * generatedComponent() goes through componentManager(), which creates a ViewComponentManager only
 * when the field is still null and keeps it after that. inject() then casts that component to
 * VisualStatusBar_GeneratedInjector and passes this view to it.
 */
package com.bravovel.soltetra.visualstatus.android;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of VisualStatusBar: the view is injected in the constructor, before VisualStatusBar's
 * own initialisation reads its injected fields.
 */
public abstract class Hilt_VisualStatusBar extends ConstraintLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  /**
   * Stays true after the first injection, so later calls to inject() do nothing.
   */
  private boolean injected;

  Hilt_VisualStatusBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Subclasses can override this factory; componentManager() calls it only once, the first time
   * the field is null.
   */
  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, /* hasFragmentBindings= */ false);
  }

  protected final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so an inject() call made during injection
      // returns at once and does not inject a second time.
      injected = true;
      ((VisualStatusBar_GeneratedInjector) this.generatedComponent()).injectVisualStatusBar(UnsafeCasts.<VisualStatusBar>unsafeCast(this));
    }
  }
}
