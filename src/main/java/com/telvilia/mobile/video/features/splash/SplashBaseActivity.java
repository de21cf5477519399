package com.telvilia.mobile.video.features.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for the notification trampoline activity. It sets up Hilt injection and reports start and
 * stop to the New Relic state monitor.
 */
@Instrumented
public abstract class SplashBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object>, TraceFieldInterface {

    public Trace _nr_trace;
    // Generated instance component manager.
    private volatile ActivityComponentManager componentManager;
    // Lock used to guard the generated instance component manager
    private final Object componentLock = new Object();
    // Boolean used to guard the injector injection
    private boolean injected = false;

    SplashBaseActivity() {
        // Registers injection in the constructor, so it runs as soon as a context is attached,
        // before onCreate and before any field use.
        initInjection();
    }

    // Lazily creates and returns the component manager.
    public final ActivityComponentManager componentManager() {
        // Double-checked locking. The field is volatile, so the unsynchronized first read never
        // sees a partly built manager.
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
        // Guarded so a second context-available callback does not inject twice. The cast requires
        // the result of UnsafeCasts.unsafeCast(this) to be a NotificationTrampolineActivity.
        if (!injected) {
            injected = true;
            ((NotificationTrampolineInjector) generatedComponent()).inject((NotificationTrampolineActivity) UnsafeCasts.unsafeCast(this));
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
        // Passes this activity and the framework default factory to DefaultViewModelFactories.getActivityFactory, and uses the result
        // in place of the default.
        return DefaultViewModelFactories.getActivityFactory(
                SplashBaseActivity.this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called after super.onStart and paired with activityStopped in onStop, so the monitor
        // sees every start matched by a stop.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }

    @Override
    public void _nr_setTrace(Trace trace) {
        try {
            _nr_trace = trace;
        } catch (Exception e) {
        }
    }
}
