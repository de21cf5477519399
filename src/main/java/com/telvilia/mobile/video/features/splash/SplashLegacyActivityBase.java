package com.telvilia.mobile.video.features.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Injection base for SplashActivity. It follows the same lazy component manager and inject-once
 * pattern as SplashBaseActivity, built on BaseActivity.
 */
public abstract class SplashLegacyActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {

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
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            // Runs at most once. The result of UnsafeCasts.unsafeCast(this) must be a SplashActivity or the cast
            // fails.
            injected = true;
            ((SplashActivityInjector) generatedComponent()).inject((SplashActivity) UnsafeCasts.unsafeCast(this));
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
        return DefaultViewModelFactories.getActivityFactory(
                SplashLegacyActivityBase.this,
                super.getDefaultViewModelProviderFactory());
    }
}
