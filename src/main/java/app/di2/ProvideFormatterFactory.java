package app.di2;

import app.config.EnvironmentStore;
import app.model.Environment;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideFormatterFactory implements Factory<Environment> {
    public static Environment create(ServiceFactory serviceFactory, EnvironmentStore environmentStore) {
        // API Environment, which shares its type with the playlist Environment from
        // ProvideResolverFactory.
        return Preconditions.checkNotNullFromProvides(serviceFactory.resolveApiEnvironment(environmentStore));
    }
}
