/*
 * Supplies an Environment chosen by ServiceFactory.resolveApiEnvironment from the
 * EnvironmentStore; ProvideResolverFactory produces the same type through
 * resolvePlaylistEnvironment, so only the component's binding tells the two apart.
 */
package app.di2;

import app.config.EnvironmentStore;
import app.model.Environment;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideFormatterFactory implements Factory<Environment> {
    private final ServiceFactory serviceFactory;
    private final javax.inject.Provider<EnvironmentStore> environmentStoreProvider;

    public ProvideFormatterFactory(ServiceFactory serviceFactory, javax.inject.Provider<EnvironmentStore> environmentStoreProvider) {
        this.serviceFactory = serviceFactory;
        this.environmentStoreProvider = environmentStoreProvider;
    }

    @Override
    public Environment get() {
        return create(serviceFactory, environmentStoreProvider.get());
    }

    public static Environment create(ServiceFactory serviceFactory, EnvironmentStore environmentStore) {
        // A null Environment is refused here with NullPointerException.
        return Preconditions.checkNotNullFromProvides(serviceFactory.resolveApiEnvironment(environmentStore));
    }
}
