package app.di2;

import app.model.Environment;

public final class StringProvider2 implements zl.b<String> {
  public static String provide(ServiceFactory serviceFactory, Environment environment) {
    // This supplies a String from an Environment, like StringProvider, but through getApiRootUrl.
    return zl.d.d(serviceFactory.getApiRootUrl(environment));
  }
}
