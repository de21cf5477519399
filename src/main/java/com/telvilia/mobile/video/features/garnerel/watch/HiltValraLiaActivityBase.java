/*
 * Connects ValraLiaActivity to a Hilt activity component. getComponentManager() builds the manager
 * once under double-checked locking, and generatedComponent() returns its component. The
 * constructor registers a context-available listener that calls inject(), which casts the
 * component to ValraLiaActivityInjector and injects this activity at most once. Default ViewModels
 * are routed through Hilt's activity factory.
 */
package com.telvilia.mobile.video.features.garnerel.watch;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltValraLiaActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the unlocked first check sees a fully constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Flipped before the injector runs, so repeated callbacks never inject twice.
   */
  private boolean injected = false;

  HiltValraLiaActivityBase() {
    super();
    // Injection therefore runs on the first context callback, with no call needed from subclasses.
    registerContextListener();
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        // Second check under the lock keeps racing threads from each creating a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Fails with ClassCastException unless this is a ValraLiaActivity.
      injected = true;
      ((ValraLiaActivityInjector) generatedComponent()).injectActivity((ValraLiaActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory handles Hilt ViewModels and leaves others to the superclass factory.
    return DefaultViewModelFactories
                .getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
