/*
 * Supplies an Environment chosen by ServiceFactory.resolvePlaylistEnvironment from the
 * EnvironmentStore; ProvideFormatterFactory returns the same type through resolveApiEnvironment,
 * so only the component tells the two apart.
 */
package app.di2;

import app.config.EnvironmentStore;
import app.model.Environment;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideResolverFactory implements Factory<Environment> {
    private final ServiceFactory serviceFactory;
    private final javax.inject.Provider<EnvironmentStore> environmentStoreProvider;

    public ProvideResolverFactory(ServiceFactory serviceFactory, javax.inject.Provider<EnvironmentStore> environmentStoreProvider) {
        this.serviceFactory = serviceFactory;
        this.environmentStoreProvider = environmentStoreProvider;
    }

    @Override
    public Environment get() {
        return create(serviceFactory, environmentStoreProvider.get());
    }

    public static Environment create(ServiceFactory serviceFactory, EnvironmentStore environmentStore) {
        // A null Environment throws NullPointerException, so the URL factories that take an
        // Environment never receive null from here.
        return Preconditions.checkNotNullFromProvides(serviceFactory.resolvePlaylistEnvironment(environmentStore));
    }
}
