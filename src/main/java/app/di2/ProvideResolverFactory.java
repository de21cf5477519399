package app.di2;

import app.config.EnvironmentStore;
import app.model.Environment;

public final class ProvideResolverFactory implements zl.b<Environment> {
    public static Environment create(ServiceFactory serviceFactory, EnvironmentStore environmentStore) {
        // Playlist Environment; ProvideFormatterFactory yields the API Environment of the same
        // type.
        return zl.d.d(serviceFactory.resolvePlaylistEnvironment(environmentStore));
    }
}
