/*
 * Gives EvriVelActivity its Hilt component and its dependencies. The constructor registers a
 * context-ready listener that calls injectIfNeeded. injectIfNeeded gets the component from an
 * ActivityComponentManager that is created on first use, casts it to EvriVelActivityInjector and
 * passes this activity. The same manager backs generatedComponent, and the default ViewModel
 * factory goes through Hilt's activity factory.
 */
package com.telvilia.mobile.video.features.gamification.club;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Injects EvriVelActivity once, when the context first becomes available.
 */
public abstract class BaseEvriVelActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * volatile so the double-checked creation in getComponentManager publishes a fully built
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set on the first injection and never cleared, so a repeated context callback does not inject
     * again.
     */
    private boolean injected = false;

    BaseEvriVelActivity() {
        initOnContextAvailableListener();
    }

    public final ActivityComponentManager getComponentManager() {
        // The lock is taken only while the manager is missing. The recheck inside it stops two
        // racing threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set first, so later calls do nothing. The cast needs this instance to be
            // an EvriVelActivity, or ClassCastException is thrown.
            this.injected = true;
            ((EvriVelActivityInjector) generatedComponent()).injectActivity((EvriVelActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void initOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseEvriVelActivity.this.injectIfNeeded();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the factory from super with Hilt's activity factory for this activity.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Overridable so a subclass can supply a different manager. getComponentManager calls it at
     * most once per instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
