package app.di2;

import app.config.EnvironmentStore;
import app.model.Environment;

public final class ProvideFormatterFactory implements zl.b<Environment> {
    public static Environment create(ServiceFactory serviceFactory, EnvironmentStore environmentStore) {
        // API Environment, which shares its type with the playlist Environment from
        // ProvideResolverFactory.
        return zl.d.d(serviceFactory.resolveApiEnvironment(environmentStore));
    }
}
