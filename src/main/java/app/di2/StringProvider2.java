/*
 * Dagger Factory for a String: get resolves an Environment, and provide returns
 * ServiceFactory.getApiRootUrl for it.
 */
package app.di2;

import app.model.Environment;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class StringProvider2 implements Factory<String> {
    private final ServiceFactory serviceFactory;
    private final javax.inject.Provider<Environment> environmentProvider;

    public StringProvider2(ServiceFactory serviceFactory, javax.inject.Provider<Environment> environmentProvider) {
        this.serviceFactory = serviceFactory;
        this.environmentProvider = environmentProvider;
    }

    @Override
    public String get() {
        return provide(serviceFactory, environmentProvider.get());
    }

  public static String provide(ServiceFactory serviceFactory, Environment environment) {
    // The result type String is shared with StringProvider, so which factory fills a given String
    // slot is fixed where they are wired; a null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(serviceFactory.getApiRootUrl(environment));
  }
}
