package app.di2;

import app.model.Environment;

public final class StringProvider implements zl.b<String> {
  public static String provide(ServiceFactory serviceFactory, Environment environment) {
    // This supplies a String from an Environment, like StringProvider2, but through
    // getDiscoverBaseUrl.
    return zl.d.d(serviceFactory.getDiscoverBaseUrl(environment));
  }
}
