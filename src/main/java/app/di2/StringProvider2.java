package app.di2;

import app.model.Environment;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class StringProvider2 implements Factory<String> {
  public static String provide(ServiceFactory serviceFactory, Environment environment) {
    // This supplies a String from an Environment, like StringProvider, but through getApiRootUrl.
    return Preconditions.checkNotNullFromProvides(serviceFactory.getApiRootUrl(environment));
  }
}
