/*
 * Base activity that connects TicketDetailActivity to Hilt injection. The constructor registers a
 * context-available listener, so inject runs once the activity has a Context. inject takes the
 * component from a lazily created ActivityComponentManager, treats it as a
 * TicketDetailActivityInjector and injects this object as a TicketDetailActivity. The injected
 * flag limits this to one injection. getDefaultViewModelProviderFactory wraps the inherited
 * factory so view models can be built through Hilt.
 */
package com.telvilia.mobile.video.features.download;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.VideoDetailActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** base class of TicketDetailActivity */
public abstract class HiltTicketDetailActivityBase extends VideoDetailActivity implements GeneratedComponentManager<Object> {

    /**
     * Registering in the constructor puts the listener in place before any context-available
     * callback can fire.
     */
    HiltTicketDetailActivityBase() {
        super();
        registerContextListener();
    }

    /** Injects the dependencies of this activity once. */
    protected void inject() {
        // The flag is set before injecting, so later calls do nothing. The cast throws
        // ClassCastException at run time if this object is not a TicketDetailActivity.
        if (!injected) {
            injected = true;
            ((TicketDetailActivityInjector) generatedComponent()).inject((TicketDetailActivity)
                    UnsafeCasts.unsafeCast(this));
        }
    }

    /** Returns the component manager for this activity, creating it on first use. */
    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    private void registerContextListener() {
        // The listener only calls inject, so a repeated context callback is absorbed by the
        // injected flag.
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    /** Creates the component manager for this activity. */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory with Hilt's activity view model factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private volatile ActivityComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    private final Object componentLock = new Object();

    private boolean injected = false;
}
