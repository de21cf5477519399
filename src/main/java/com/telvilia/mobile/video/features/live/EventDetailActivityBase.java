package com.telvilia.mobile.video.features.live;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.telvilia.mobile.video.commons.helpers.BottomNavigationActivity;

import injection.ComponentHolder;
import injection.GeneratedComponent;

/**
 * Injects through the component the activity itself exposes, once, when its context becomes
 * available.
 */
public abstract class EventDetailActivityBase extends BottomNavigationActivity {
  private boolean injected = false;

  EventDetailActivityBase() {
    super();
    addContextListener();
  }

  @Override
  protected void injectIfNeeded() {
    if (!injected) {
      // Set before injecting so the superclass hook and the listener cannot inject twice.
      injected = true;
      ((EventDetailActivityInjector) ((GeneratedComponent) ComponentHolder.cast(this)).generatedComponent()).injectActivity((EventDetailActivity) ComponentHolder.cast(this));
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
