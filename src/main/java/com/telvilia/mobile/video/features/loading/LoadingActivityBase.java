/*
 * Connects LoadingActivity to a Hilt activity component. The manager is built lazily under
 * double-checked locking, and generatedComponent() returns its component. A listener registered in
 * the constructor calls inject() once a context exists; inject() casts the component to
 * LoadingActivityInjector and injects this activity once. Default ViewModels come through Hilt's
 * activity factory.
 */
package com.telvilia.mobile.video.features.loading;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class LoadingActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so unlocked readers never see a partly built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Set before injecting so later context callbacks skip injection.
   */
  private boolean injected = false;

  LoadingActivityBase() {
    super();
    registerContextListener();
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          // Reached by one thread only, thanks to the recheck under the lock.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((LoadingActivityInjector) generatedComponent()).injectActivity((LoadingActivity) UnsafeCasts.unsafeCast(this));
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
    // Hilt supplies its own ViewModels; other ViewModels are left to the superclass factory.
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
