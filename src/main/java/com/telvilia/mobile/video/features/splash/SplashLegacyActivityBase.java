package com.telvilia.mobile.video.features.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import yl.c_2;
import yl.e_2;

/**
 * Injection base for SplashActivity. It follows the same lazy component manager and inject-once
 * pattern as SplashBaseActivity, built on BaseActivity.
 */
public abstract class SplashLegacyActivityBase extends BaseActivity implements c_2 {

    // Generated instance component manager.
    private volatile ActivityComponentManager componentManager;
    // Lock used to guard the generated instance component manager
    private final Object componentLock = new Object();
    // Boolean used to guard the injector injection
    private boolean injected = false;

    SplashLegacyActivityBase() {
        // Registered in the constructor so injection happens before onCreate runs.
        initInjection();
    }

    // Lazily creates and returns the component manager.
    public final ActivityComponentManager componentManager() {
        // Double-checked locking on a volatile field. At most one manager is created even with
        // concurrent callers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // Creates the component manager.
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object t0() {
        return componentManager().t0();
    }

    protected void inject() {
        if (!injected) {
            // Runs at most once. The result of e_2.a(this) must be a SplashActivity or the cast
            // fails.
            injected = true;
            ((SplashActivityInjector) t0()).inject((SplashActivity) e_2.a(this));
        }
    }

    private void initInjection() {
        // Injects as soon as a context is available, before onCreate().
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return wl.a_2.a(
                SplashLegacyActivityBase.this,
                super.getDefaultViewModelProviderFactory());
    }
}
