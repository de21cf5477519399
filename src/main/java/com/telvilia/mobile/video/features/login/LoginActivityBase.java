/*
 * Injects the concrete LoginActivity once, when its context first becomes available, through a
 * listener registered in the constructor. The injecting component comes from an
 * ActivityComponentManager, which getComponentManager() builds on first use with double-checked
 * locking on componentLock; generatedComponent() always delegates to it. The default ViewModel
 * factory is swapped for one from DefaultViewModelFactories that keeps the superclass factory as
 * its delegate.
 */
package com.telvilia.mobile.video.features.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class LoginActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a thread which sees it non-null also sees the fully built manager; it is
     * written only inside getComponentManager().
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock;

    private boolean injected;

    LoginActivityBase() {
        componentLock = new Object();
        // Inject as soon as the context becomes available.
        registerOnContextAvailableListener();
        injected = false;
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under the lock so that two threads racing past the first check still
                // create only one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void injectIfNecessary() {
        if (!injected) {
            // Set before the injection call, so any later call, even one made while injection is
            // still running, skips it.
            injected = true;
            ((LoginActivityInjector) generatedComponent()).injectLoginActivity(((LoginActivity) (UnsafeCasts.unsafeCast(this))));
        }
    }

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectIfNecessary();
            }
        });
    }

    // Wraps the default view model factory.
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Runs at most once, under componentLock; every generatedComponent() call goes through the manager it returns.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
}
