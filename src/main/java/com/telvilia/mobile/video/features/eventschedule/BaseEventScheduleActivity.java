package com.telvilia.mobile.video.features.eventschedule;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.telvilia.mobile.video.commons.helpers.BottomNavigationActivity;

import yl.c_2;

public abstract class BaseEventScheduleActivity extends BottomNavigationActivity {
    /**
     * Separate flag from any state in BottomNavigationActivity. It is set first, so repeated
     * context callbacks inject only once.
     */
    private boolean injected2 = false;

    @Override
    protected void injectIfNeeded() {
        if (!this.injected2) {
            this.injected2 = true;
            ((EventScheduleActivityInjector) ((c_2) yl.e_2.a(this)).t0()).injectActivity((EventSchedulesActivity) yl.e_2.a(this));
        }
    }

    BaseEventScheduleActivity() {
        // Registered in the constructor so it is in place before the context becomes available.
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
