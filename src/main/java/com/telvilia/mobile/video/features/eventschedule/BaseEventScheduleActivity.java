/*
 * Runs Hilt field injection for an EventSchedulesActivity once its context is ready, through the
 * injectIfNeeded hook it overrides from BottomNavigationActivity. The constructor registers the
 * listener, and the listener calls injectIfNeeded.
 */
package com.telvilia.mobile.video.features.eventschedule;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.telvilia.mobile.video.commons.helpers.BottomNavigationActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseEventScheduleActivity extends BottomNavigationActivity {
    /**
     * Marks that this class has already injected, so later calls to injectIfNeeded do nothing.
     */
    private boolean injected2 = false;

    @Override
    protected void injectIfNeeded() {
        // The flag is set before the call, so a repeated or re-entrant call returns at once. The
        // checked casts throw ClassCastException unless this object implements
        // GeneratedComponentManager and is an EventSchedulesActivity.
        if (!this.injected2) {
            this.injected2 = true;
            ((EventScheduleActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((EventSchedulesActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    BaseEventScheduleActivity() {
        addContextListener();
    }

    private void addContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseEventScheduleActivity.this.injectIfNeeded();
            }
        });
    }
}
