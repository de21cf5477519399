/*
 * Application base that owns the dependency component: the manager builds it from the supplier,
 * which creates a VideoComponent around this application's context. onCreate casts the component
 * to ApplicationInjector and injects itself as a MainApplication, so the runtime object must be a
 * MainApplication or the cast fails.
 */
package com.telvilia.mobile.video;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseMainApplication extends MultiDexApplication implements GeneratedComponentManager<Object> {
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return VideoComponent.builder().contextModule(new ApplicationContextModule(BaseMainApplication.this)).build();
        }
    });

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    @CallSuper
    public void onCreate() {
        ((ApplicationInjector) generatedComponent()).inject((MainApplication) UnsafeCasts.unsafeCast(this));
        // Runs after injection, so injected fields are already set when the framework's onCreate
        // runs.
        super.onCreate();
    }
}
