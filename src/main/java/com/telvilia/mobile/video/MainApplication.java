/*
 * Publishes the application through static fields and runs startup in a fixed order. First the
 * static contexts are set, then the base onCreate runs the injection. After that comes SDK setup
 * that uses the injected ampManager, and last a process lifecycle observer that starts
 * sessionManager each time the app comes to the foreground.
 */
package com.telvilia.mobile.video;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.activity.ComponentMemoryCallbacks;
import app.analytics6.AnalyticsTracker;
import app.analytics6.BrazeDeeplinkRouter;
import app.analytics6.PlaybackTelemetry;
import app.config.ApiConfig;
import app.config.DeviceStore;
import app.config.EnvironmentStore;
import app.config.HeartbeatManager;
import app.config.ProfileSettings;
import abtest2.ABTestInitializer;
import app.config2.SdkInitializer;
import com.braze.ui.BrazeDeeplinkHandler;
import io.branch.referral.Branch;

/**
 * The application named in the manifest. BaseMainApplication builds the VideoComponent and injects
 * the fields below in onCreate, before MultiDexApplication.onCreate runs. The static accessors are
 * set before that injection, because singletons built by it read appContext.
 * MainApplication_LifecycleAdapter calls onForegrounded and onAppBackgrounded for the process
 * lifecycle.
 */
public class MainApplication extends BaseMainApplication implements LifecycleObserver {
    private static final String TAG = "MainApplication";

    /**
     * Set in onCreate and null before it runs; instance(), getInstance() and getApplication() all
     * return it.
     */
    public static MainApplication instance;

    /**
     * Both appContext and applicationContext hold the application itself; getContext() and
     * appContext() return the first of them.
     */
    public static Context appContext;

    public static Context applicationContext;

    /**
     * This and the instance fields below are set by the injection in super.onCreate, not here.
     */
    public SdkInitializer ampManager;

    public ApiConfig configProvider;

    public DeviceStore deviceManager;

    public EnvironmentStore environmentManager;

    public HeartbeatManager sessionManager;

    public AnalyticsTracker eventLogTracker;

    public PlaybackTelemetry newrelicTracker;

    public ProfileSettings settingsManager;

    public static MainApplication instance() {
        return instance;
    }

    public static MainApplication getInstance() {
        return instance;
    }

    public static MainApplication getApplication() {
        return instance;
    }

    public static Context getContext() {
        return appContext;
    }

    public static Context appContext() {
        return appContext;
    }

    public ProfileSettings settingsManager() {
        return settingsManager;
    }

    @Override
    public void onCreate() {
        instance = this;
        appContext = this;
        applicationContext = this;
        super.onCreate();
        ABTestInitializer.INSTANCE.initialize(this, false);
        Branch.getAutoInstance(this);
        BrazeDeeplinkHandler.setBrazeDeeplinkHandler(new BrazeDeeplinkRouter());
        registerComponentCallbacks(new ComponentMemoryCallbacks());
        // Runs after super.onCreate, which sets ampManager; called any earlier, it would hit a
        // null field.
        ampManager.initialize(this);
        // Registered last, so onForegrounded, which calls the injected sessionManager, runs only
        // after onCreate has set everything up. It fires again on each return to the foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onForegrounded() {
        sessionManager.start();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onAppBackgrounded() {
        Log.d(TAG, "app moved to the background");
    }
}
