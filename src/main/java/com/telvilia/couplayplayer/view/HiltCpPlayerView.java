/*
 * Base FrameLayout that injects its dependencies while it is being constructed. The constructor
 * calls inject, which gets the component from a lazily created ViewComponentManager, casts it to
 * CpPlayerViewInjector and this view to CpPlayerView, and hands the view over. The injected flag
 * turns later inject calls into no-ops.
 */
package com.telvilia.couplayplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltCpPlayerView extends FrameLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  /**
   * Set before injecting, so a second inject call does nothing even if the first one threw partway
   * through.
   */
  private boolean injected;

  HiltCpPlayerView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // Runs before any subclass field initializer, so an initializer on an injected subclass field
    // would overwrite the injected value.
    inject();
  }

  public final ViewComponentManager getComponentManager() {
    // First created here during the constructor's inject call.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      CpPlayerViewInjector injector = (CpPlayerViewInjector) generatedComponent();
      // Valid only when the concrete object is a CpPlayerView; otherwise this throws
      // ClassCastException.
      CpPlayerView view = (CpPlayerView) UnsafeCasts.unsafeCast(this);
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
