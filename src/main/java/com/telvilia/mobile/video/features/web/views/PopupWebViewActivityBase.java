/*
 * Gives the popup web view activity its dependency-injection plumbing. The constructor registers a
 * context-available listener that calls injectActivity(). That method asks generatedComponent()
 * for the component, casts it to PopupWebViewInjector and injects this activity.
 * generatedComponent() reaches the component through a single ActivityComponentManager created on
 * first use. The default view model factory is wrapped by Hilt's activity factory.
 */
package com.telvilia.mobile.video.features.web.views;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for PopupWebViewActivity. Members are injected once, through the component returned by
 * generatedComponent(), when the context first becomes available.
 */
public abstract class PopupWebViewActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so a thread that sees it non-null without taking the lock also sees the fully built
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    PopupWebViewActivityBase() {
        // Registered during construction so the listener is in place before the activity's context
        // becomes available.
        registerContextListener();
    }

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Called at most once per activity, from inside the lock in getComponentManager; subclasses
     * may override it to supply another manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Injects this activity's members only once.
    protected void injectActivity() {
        if (injected == false) {
            // The flag is set before the injection call, so a repeated call, even one made while
            // injecting, does nothing.
            injected = true;
            ((PopupWebViewInjector) generatedComponent()).injectPopupWebViewActivity((PopupWebViewActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the factory from the superclass with Hilt's activity factory rather than replacing
        // it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
