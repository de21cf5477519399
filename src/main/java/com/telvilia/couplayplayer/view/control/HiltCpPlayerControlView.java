/*
 * Base FrameLayout that injects its dependencies during construction. Both constructors call
 * inject, which lazily creates a ViewComponentManager, takes its component as a
 * CpPlayerControlViewInjector and passes itself as a CpPlayerControlView. The injected flag keeps
 * injection to a single run for each instance.
 */
package com.telvilia.couplayplayer.view.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltCpPlayerControlView extends FrameLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  /**
   * Set before injecting, so a repeat call, even after a failed first attempt, is skipped.
   */
  private boolean injected;

  HiltCpPlayerControlView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // Runs before subclass field initializers, which would overwrite any injected field they also
    // initialize.
    inject();
  }

  HiltCpPlayerControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Same injection path as the two-argument constructor; defStyleAttr only reaches FrameLayout.
    inject();
  }

  public final ViewComponentManager getComponentManager() {
    // First created during the constructor's inject call.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      CpPlayerControlViewInjector injector = (CpPlayerControlViewInjector) generatedComponent();
      // Only valid when the instance is a CpPlayerControlView; any other subclass throws
      // ClassCastException here.
      CpPlayerControlView view = (CpPlayerControlView) UnsafeCasts.unsafeCast(this);
      injector.inject(view);
    }
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
