/*
 * Supplies a String holding the WebSocket base URL that ServiceFactory derives from the given
 * Environment; a null URL throws NullPointerException.
 */
package app.di2;

import app.model.Environment;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * As a plain Factory<String>, it shares its type with six other factories here, so the type alone
 * does not distinguish their bindings.
 */
public final class ProvideIdentifierFactory implements Factory<String> {
    private final ServiceFactory serviceFactory;
    private final javax.inject.Provider<Environment> environmentProvider;

    public ProvideIdentifierFactory(ServiceFactory serviceFactory, javax.inject.Provider<Environment> environmentProvider) {
        this.serviceFactory = serviceFactory;
        this.environmentProvider = environmentProvider;
    }

    @Override
    public String get() {
        return create(serviceFactory, environmentProvider.get());
    }

    public static String create(ServiceFactory serviceFactory, Environment environment) {
        return Preconditions.checkNotNullFromProvides(serviceFactory.getWebSocketBaseUrl(environment));
    }
}
