/*
 * Connects RoomCreationActivity to a Hilt activity component. The component manager is created
 * lazily, once, under double-checked locking, and generatedComponent() hands out its component. A
 * context-available listener added in the constructor triggers inject(), which casts that
 * component to RoomCreationActivityInjector and injects this activity once. The default ViewModel
 * factory is wrapped so Hilt can supply ViewModels.
 */
package com.telvilia.mobile.video.features.garnerel.creation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltRoomCreationActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so a thread that skips the lock still sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Set before injection runs, so later context callbacks or direct calls do nothing, even if the
   * first injection threw.
   */
  private boolean injected = false;

  HiltRoomCreationActivityBase() {
    super();
    // Registered here so injection happens as soon as a context is available, without subclasses
    // calling inject().
    registerContextListener();
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        // Checked again under the lock so two racing threads create only one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Throws ClassCastException if the component is not a RoomCreationActivityInjector.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((RoomCreationActivityInjector) generatedComponent()).injectActivity((RoomCreationActivity) UnsafeCasts.unsafeCast(this));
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
    return DefaultViewModelFactories
                .getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Called at most once per instance, by getComponentManager().
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
