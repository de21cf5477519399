package com.telvilia.couplayplayer.view.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import yl.c_2;

/**
 * Base of CpPlayerControlView; both constructors inject fields, so they are set before any
 * subclass constructor body runs.
 */
public abstract class HiltCpPlayerControlView extends FrameLayout implements c_2 {
  private ViewComponentManager componentManager;

  private boolean injected;

  HiltCpPlayerControlView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  /**
   * Injects just like the two-argument constructor, so the style-attribute path gets the same
   * fields.
   */
  HiltCpPlayerControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  public final ViewComponentManager getComponentManager() {
    // Created lazily on first use and then kept for the life of the view.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Flag is set first so injection happens at most once per instance, however many
      // constructors or callers reach it.
      injected = true;
      CpPlayerControlViewInjector injector = (CpPlayerControlViewInjector) t0();
      CpPlayerControlView view = (CpPlayerControlView) yl.e_2.a(this);
      injector.inject(view);
    }
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final Object t0() {
    return getComponentManager().t0();
  }
}
