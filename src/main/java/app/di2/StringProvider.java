package app.di2;

import app.model.Environment;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class StringProvider implements Factory<String> {
  public static String provide(ServiceFactory serviceFactory, Environment environment) {
    // This supplies a String from an Environment, like StringProvider2, but through
    // getDiscoverBaseUrl.
    return Preconditions.checkNotNullFromProvides(serviceFactory.getDiscoverBaseUrl(environment));
  }
}
