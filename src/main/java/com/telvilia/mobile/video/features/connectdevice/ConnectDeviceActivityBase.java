/*
 * Hilt base for ConnectDeviceActivity. It lazily builds one ActivityComponentManager per instance,
 * and a context listener registered in the constructor then casts that manager's component to
 * ConnectDeviceActivityInjector and injects the activity once. The default view model factory is
 * wrapped so that the component can create view models.
 */
package com.telvilia.mobile.video.features.connectdevice;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ConnectDeviceActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
  private final Object componentLock = new Object();

  /**
   * Written once, under componentLock. It is volatile so that the unlocked null check in
   * getComponentManager sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it. Registering the listener here
   * makes injection run as soon as the activity's context becomes available.
   */
  ConnectDeviceActivityBase() {
    registerContextListener();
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

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  // Injects dependencies into this activity only once.
  protected void injectActivity() {
    if (!injected) {
      // The flag is set before inject runs, so a repeat call skips injection even if the first
      // inject threw.
      injected = true;
      ((ConnectDeviceActivityInjector) generatedComponent()).inject((ConnectDeviceActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the fallback that the wrapped factory delegates to.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
