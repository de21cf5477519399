/*
 * Supplies the base URL String from ServiceFactory.getAbTestBaseUrl for the given Environment,
 * rejecting null with NullPointerException.
 */
package app.di2;

import app.model.Environment;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * As a plain Factory<String>, it cannot be told apart by type from the six other String factories
 * here.
 */
public final class ProvideTitleFactory implements Factory<String> {
    private final ServiceFactory serviceFactory;
    private final javax.inject.Provider<Environment> environmentProvider;

    public ProvideTitleFactory(ServiceFactory serviceFactory, javax.inject.Provider<Environment> environmentProvider) {
        this.serviceFactory = serviceFactory;
        this.environmentProvider = environmentProvider;
    }

    @Override
    public String get() {
        return create(serviceFactory, environmentProvider.get());
    }

    public static String create(ServiceFactory serviceFactory, Environment environment) {
        return Preconditions.checkNotNullFromProvides(serviceFactory.getAbTestBaseUrl(environment));
    }
}
