package com.telvilia.mobile.video.features.web.views;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.managers.a_2;

import yl.c_2;
import yl.e_2;

/**
 * Base for WebViewActivity. Members are injected once, through the component returned by t0(),
 * when the context first becomes available.
 */
public abstract class WebViewActivityBase extends BaseActivity implements c_2 {
    private volatile a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Registering here means the listener exists before any context is available, so injection
     * runs on that first availability.
     */
    WebViewActivityBase() {
        registerContextListener();
    }

    // Lazily creates the component manager with double-checked locking.
    public final a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    @Override
    public final Object t0() {
        return getComponentManager().t0();
    }

    // Injects this activity's members only once.
    protected void injectActivity() {
        // The flag makes repeated listener calls no-ops after the first injection.
        if (injected == false) {
            injected = true;
            ((WebViewActivityInjector) t0()).injectWebViewActivity((WebViewActivity) e_2.a(this));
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
        return wl.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
