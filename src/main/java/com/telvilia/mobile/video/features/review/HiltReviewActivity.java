/*
 * Sets up dependency injection for the review activity. A lazily created, shared
 * ActivityComponentManager supplies the component, which is cast to ReviewActivityInjector to
 * inject the concrete ReviewActivity once. The constructor registers a context listener that
 * triggers that injection. View models get a factory wrapped by Hilt's activity factory.
 */
package com.telvilia.mobile.video.features.review;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltReviewActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the double-checked read in componentManager() sees a fully built instance from
     * another thread.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;
    /**
     * Package-private, so only subclasses in this package can extend it; the listener is
     * registered here so it exists before the activity gets a context.
     */
    HiltReviewActivity()
    {
        super();
        registerContextListener();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the lock is taken only while the field is still null, and
        // createComponentManager runs at most once.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so a repeat call, even one made during injection,
            // returns without injecting twice.
            injected = true;
            ((ReviewActivityInjector) generatedComponent()).inject((ReviewActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    // Injection runs once, as soon as the activity has a context.
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectIfNeeded();
            }
        });
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's activity factory so view models with injected
        // dependencies can be built.
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    /**
     * Overridable hook that componentManager() calls once, under the lock.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
