/*
 * Dagger Factory for a String: get resolves an Environment, and provide returns
 * ServiceFactory.getDiscoverBaseUrl for it.
 */
package app.di2;

import app.model.Environment;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class StringProvider implements Factory<String> {
    private final ServiceFactory serviceFactory;
    private final javax.inject.Provider<Environment> environmentProvider;

    public StringProvider(ServiceFactory serviceFactory, javax.inject.Provider<Environment> environmentProvider) {
        this.serviceFactory = serviceFactory;
        this.environmentProvider = environmentProvider;
    }

    @Override
    public String get() {
        return provide(serviceFactory, environmentProvider.get());
    }

  public static String provide(ServiceFactory serviceFactory, Environment environment) {
    // StringProvider2 also yields a String from an Environment, so the type alone cannot tell the
    // two apart; a null here throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(serviceFactory.getDiscoverBaseUrl(environment));
  }
}
