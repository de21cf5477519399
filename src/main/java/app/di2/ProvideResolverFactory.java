package app.di2;

import app.config.EnvironmentStore;
import app.model.Environment;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideResolverFactory implements Factory<Environment> {
    public static Environment create(ServiceFactory serviceFactory, EnvironmentStore environmentStore) {
        // Playlist Environment; ProvideFormatterFactory yields the API Environment of the same
        // type.
        return Preconditions.checkNotNullFromProvides(serviceFactory.resolvePlaylistEnvironment(environmentStore));
    }
}
