/*
 * Injects EventDetailActivity once its context is available, relying on a class above it in the
 * hierarchy to be a Hilt component manager. The constructor registers a listener that calls
 * injectIfNeeded(), which casts this to GeneratedComponentManager, then the component to
 * EventDetailActivityInjector.
 */
package com.telvilia.mobile.video.features.live;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.telvilia.mobile.video.commons.helpers.BottomNavigationActivity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class EventDetailActivityBase extends BottomNavigationActivity {
  private boolean injected = false;

  EventDetailActivityBase() {
    super();
    addContextListener();
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected) {
      // Set first so repeated calls, from the listener or elsewhere, inject only once.
      injected = true;
      ((EventDetailActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((EventDetailActivity) UnsafeCasts.unsafeCast(this));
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
}
