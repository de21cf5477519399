package app.di3;

import abtest2.CategoryResolver;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies CategoryResolver from the module's provideConfig, passed through Preconditions.checkNotNullFromProvides.
 */
public final class ProvidesNavigatorFactory implements Factory<CategoryResolver> {
    public static CategoryResolver provide(AppProvidersModule appProvidersModule) {
        return Preconditions.checkNotNullFromProvides(appProvidersModule.provideConfig());
    }
}
