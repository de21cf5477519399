/*
 * Gives an activity a lazily built dependency-injection component and injects the activity once,
 * when its first context arrives. The constructor registers a context listener, and that listener
 * calls injectIfNeeded. injectIfNeeded reaches the component through generatedComponent and
 * getComponentManager, which builds the manager at most once under a lock. The default view-model
 * factory is also routed through the same library's activity factory.
 */
package com.telvilia.mobile.video.commons.helpers;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.base.BaseActivity;

public abstract class BaseHiltActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  /**
   * Private lock for the double-checked creation, so no code outside this class can synchronize on
   * it.
   */
  private final Object componentLock = new Object();

  /**
   * Must stay volatile: a thread that reads it outside the lock has to see a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Guards injectIfNeeded so injection happens at most once per instance.
   */
  private boolean injected = false;

  BaseHiltActivity() {
    super();

    // Registered in the constructor so the listener exists before the activity receives its
    // context; registering later could miss that event and leave the activity uninjected.
    addContextListener();
  }

  // Creates the component manager lazily, guarded by double-checked locking.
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

  // Injects the activity once, as soon as a context is available.
  protected void injectIfNeeded() {
    if (!injected) {
      // Set before inject runs, so a repeated context callback returns at once and a failed inject
      // is not retried. The casts throw ClassCastException unless the component implements
      // ActivityInjector and this instance is a BottomNavigationActivity.
      injected = true;
      ((ActivityInjector) generatedComponent()).inject((BottomNavigationActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private void addContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNeeded();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the factory from super, which stays in use as the delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected ActivityComponentManager createComponentManager() {
    // Subclasses may override this to supply another manager; getComponentManager calls it at most
    // once per instance.
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
