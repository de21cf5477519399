/*
 * Supplies a DeviceTypeProvider that the module's provideAuthManager builds from an Android
 * Context. get reads the Context provider on each call and forwards to the static provide, which
 * throws NullPointerException if the module returns null.
 */
package app.di3;

import android.content.Context;

import app.config.DeviceTypeProvider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies DeviceTypeProvider from provideAuthManager with the given context, via Preconditions.checkNotNullFromProvides.
 */
public final class ProvidesRepositoryFactory implements Factory<DeviceTypeProvider> {
    private final AppProvidersModule appProvidersModule;
    /**
     * Read at get time rather than at construction, so the Context is whatever the provider yields
     * when the DeviceTypeProvider is requested.
     */
    private final javax.inject.Provider<Context> contextProvider;

    public ProvidesRepositoryFactory(AppProvidersModule appProvidersModule, javax.inject.Provider<Context> contextProvider) {
        this.appProvidersModule = appProvidersModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public DeviceTypeProvider get() {
        return provide(appProvidersModule, contextProvider.get());
    }

    public static DeviceTypeProvider provide(AppProvidersModule appProvidersModule, Context context) {
        return Preconditions.checkNotNullFromProvides(appProvidersModule.provideAuthManager(context));
    }
}
