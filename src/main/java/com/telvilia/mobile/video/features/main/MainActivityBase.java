/*
 * Injects the concrete MainActivity at most once, on the context-available callback registered by
 * the constructor. It owns no component manager and reaches the component by casting itself to
 * GeneratedComponentManager, so the runtime object must implement that interface and its component
 * must implement MainActivityInjector.
 */
package com.telvilia.mobile.video.features.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.telvilia.mobile.video.commons.helpers.BottomNavigationActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MainActivityBase extends BottomNavigationActivity {

    private boolean injected;

    MainActivityBase() {
        addContextListener();
        injected = false;
    }

    /**
     * This class does not implement GeneratedComponentManager, so it casts the result of UnsafeCasts.unsafeCast(this) to reach generatedComponent().
     */
    @Override
    protected void injectIfNeeded() {
        if (!injected) {
            // Flagged before the casts and the call, so later callbacks do nothing.
            injected = true;
            ((MainActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMainActivity(((MainActivity) (UnsafeCasts.unsafeCast(this))));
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
