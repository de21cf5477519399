package app.di3;

import abtest2.CategoryResolver;

/**
 * Supplies CategoryResolver from the module's provideConfig, passed through zl.d.d.
 */
public final class ProvidesNavigatorFactory implements zl.b<CategoryResolver> {
    public static CategoryResolver provide(AppProvidersModule appProvidersModule) {
        return zl.d.d(appProvidersModule.provideConfig());
    }
}
