package app.di3;

import android.content.Context;

import app.config.DeviceTypeProvider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies DeviceTypeProvider from provideAuthManager with the given context, via Preconditions.checkNotNullFromProvides.
 */
public final class ProvidesRepositoryFactory implements Factory<DeviceTypeProvider> {
    public static DeviceTypeProvider provide(AppProvidersModule appProvidersModule, Context context) {
        return Preconditions.checkNotNullFromProvides(appProvidersModule.provideAuthManager(context));
    }
}
