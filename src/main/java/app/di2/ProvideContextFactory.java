/*
 * Supplies ConnectionMonitor by passing the Android Context to
 * ApplicationModule.provideConnectionMonitor and rejecting null; its output is the monitor, not a
 * Context.
 */
package app.di2;

import android.content.Context;
import app.config.ConnectionMonitor;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideContextFactory implements Factory<ConnectionMonitor> {
    private final ApplicationModule appModule;
    private final javax.inject.Provider<Context> contextProvider;

    public ProvideContextFactory(ApplicationModule appModule, javax.inject.Provider<Context> contextProvider) {
        this.appModule = appModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public ConnectionMonitor get() {
        // Each call asks the module again, and nothing is stored between calls.
        return create(appModule, contextProvider.get());
    }

    public static ConnectionMonitor create(ApplicationModule appModule, Context context) {
        return Preconditions.checkNotNullFromProvides(appModule.provideConnectionMonitor(context));
    }
}
