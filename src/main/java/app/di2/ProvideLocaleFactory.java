/*
 * Supplies EnvironmentStore by passing the Android Context to
 * ApplicationModule.provideEnvironmentManager; both Environment factories in this package read
 * from a store of this type.
 */
package app.di2;

import android.content.Context;
import app.config.EnvironmentStore;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideLocaleFactory implements Factory<EnvironmentStore> {
    private final ApplicationModule appModule;
    private final javax.inject.Provider<Context> contextProvider;

    public ProvideLocaleFactory(ApplicationModule appModule, javax.inject.Provider<Context> contextProvider) {
        this.appModule = appModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public EnvironmentStore get() {
        return create(appModule, contextProvider.get());
    }

    /**
     * A null store turns into a NullPointerException before it can reach those factories.
     */
    public static EnvironmentStore create(ApplicationModule appModule, Context context) {
        return Preconditions.checkNotNullFromProvides(appModule.provideEnvironmentManager(context));
    }
}
