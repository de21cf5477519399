/*
 * Supplies the playlist base URL String that ServiceFactory derives from an Environment, failing
 * with NullPointerException on null.
 */
package app.di2;

import app.model.Environment;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * The output is a URL String, the same type as six other factories here, so mixing up their
 * bindings compiles.
 */
public final class ProvideLabelFactory implements Factory<String> {
    private final ServiceFactory serviceFactory;
    private final javax.inject.Provider<Environment> environmentProvider;

    public ProvideLabelFactory(ServiceFactory serviceFactory, javax.inject.Provider<Environment> environmentProvider) {
        this.serviceFactory = serviceFactory;
        this.environmentProvider = environmentProvider;
    }

    @Override
    public String get() {
        return create(serviceFactory, environmentProvider.get());
    }

    public static String create(ServiceFactory serviceFactory, Environment environment) {
        return Preconditions.checkNotNullFromProvides(serviceFactory.getPlaylistBaseUrl(environment));
    }
}
