/*
 * Base class that attaches the leaderboard activity to a Hilt activity component. The constructor
 * registers a context listener whose callback runs inject(). That call builds the component
 * through getComponentManager() on first use and casts it to EvriVelLeaderBoardActivityInjector to
 * populate the activity. View models are obtained through Hilt's activity factory, layered over
 * the inherited one.
 */
package com.telvilia.mobile.video.features.gamification.leaderboard;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class LeaderBoardHiltActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  /**
   * Created lazily by getComponentManager(); volatile so a thread that skips the lock still sees a
   * fully published manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  LeaderBoardHiltActivity() {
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

  /**
   * Runs at most once per instance. The flag is set before injecting, so a failed injection is not
   * retried. generatedComponent() must implement EvriVelLeaderBoardActivityInjector, or the
   * cast throws ClassCastException.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((EvriVelLeaderBoardActivityInjector) generatedComponent())
          .inject(UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * The listener fires when the activity's context becomes available during onCreate, so injected
   * fields are ready once the super.onCreate chain returns.
   */
  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * The inherited factory is passed in as the fallback for view models that Hilt does not bind.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
