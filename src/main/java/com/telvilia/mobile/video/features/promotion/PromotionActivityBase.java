/*
 * Base for PromotionActivity that sets up Hilt injection. The constructor registers a
 * context-available listener, and the callback injects PromotionActivity through the activity
 * component, which is created lazily and once per instance. The default view model factory is
 * wrapped for Hilt view models.
 */
package com.telvilia.mobile.video.features.promotion;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class PromotionActivityBase extends BaseActivity
    implements GeneratedComponentManager<Object> {
  private final Object componentLock = new Object();

  /**
   * Volatile, paired with componentLock, so concurrent first calls to getComponentManager create
   * one manager.
   */
  private volatile ActivityComponentManager componentManager;

  PromotionActivityBase() {
    super();
    
    // The listener fires when the activity's context becomes available, which is when inject runs.
    addContextListener();
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Ensures inject's component lookup and injection run only on the first call.
   */
  private boolean injected = false;

  protected void inject() {
    if (!injected) {
      injected = true;
      ((PromotionActivityInjector) generatedComponent()).injectPromotionActivity((PromotionActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    // Delegates to the manager, which builds or returns the activity component.
    return getComponentManager().generatedComponent();
  }

  private void addContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories
        .getActivityFactory(
            this,
            super.getDefaultViewModelProviderFactory());
  }
}
