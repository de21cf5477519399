package app.di2;

import app.config.EnvironmentStore;
import app.model.Environment;

public final class EnvironmentProvider implements zl.b<Environment> {
  public static Environment provide(ServiceFactory serviceFactory,
      EnvironmentStore environmentStore) {
    // resolveSocketEnvironment turns the environment store into the Environment bound here.
    return zl.d.d(serviceFactory.resolveSocketEnvironment(environmentStore));
  }
}
