package app.di3;

import android.content.Context;

import app.config.DeviceTypeProvider;

/**
 * Supplies DeviceTypeProvider from provideAuthManager with the given context, via zl.d.d.
 */
public final class ProvidesRepositoryFactory implements zl.b<DeviceTypeProvider> {
    public static DeviceTypeProvider provide(AppProvidersModule appProvidersModule, Context context) {
        return zl.d.d(appProvidersModule.provideAuthManager(context));
    }
}
