/*
 * Supplies a CategoryResolver taken from the module's provideConfig. get forwards to the static
 * provide, which throws NullPointerException rather than return null.
 */
package app.di3;

import abtest2.CategoryResolver;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies CategoryResolver from the module's provideConfig, passed through Preconditions.checkNotNullFromProvides.
 */
public final class ProvidesNavigatorFactory implements Factory<CategoryResolver> {
    private final AppProvidersModule appProvidersModule;

    public ProvidesNavigatorFactory(AppProvidersModule appProvidersModule) {
        this.appProvidersModule = appProvidersModule;
    }

    @Override
    public CategoryResolver get() {
        return provide(appProvidersModule);
    }

    public static CategoryResolver provide(AppProvidersModule appProvidersModule) {
        // Each call asks the module again; any caching is left to provideConfig.
        return Preconditions.checkNotNullFromProvides(appProvidersModule.provideConfig());
    }
}
