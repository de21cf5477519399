/*
 * Dagger Factory for an Environment: get reads an EnvironmentStore from its provider, and provide
 * asks ServiceFactory.resolveSocketEnvironment to derive the Environment from it.
 */
package app.di2;

import app.config.EnvironmentStore;
import app.model.Environment;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class EnvironmentProvider implements Factory<Environment> {
    private final ServiceFactory serviceFactory;
    private final javax.inject.Provider<EnvironmentStore> environmentStoreProvider;

    public EnvironmentProvider(ServiceFactory serviceFactory, javax.inject.Provider<EnvironmentStore> environmentStoreProvider) {
        this.serviceFactory = serviceFactory;
        this.environmentStoreProvider = environmentStoreProvider;
    }

    @Override
    public Environment get() {
        return provide(serviceFactory, environmentStoreProvider.get());
    }

  public static Environment provide(ServiceFactory serviceFactory,
      EnvironmentStore environmentStore) {
    // The result is the Environment type that StringProvider and StringProvider2 in this package
    // take as input; a null here fails with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(serviceFactory.resolveSocketEnvironment(environmentStore));
  }
}
