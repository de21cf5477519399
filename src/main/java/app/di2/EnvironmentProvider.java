package app.di2;

import app.config.EnvironmentStore;
import app.model.Environment;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class EnvironmentProvider implements Factory<Environment> {
  public static Environment provide(ServiceFactory serviceFactory,
      EnvironmentStore environmentStore) {
    // resolveSocketEnvironment turns the environment store into the Environment bound here.
    return Preconditions.checkNotNullFromProvides(serviceFactory.resolveSocketEnvironment(environmentStore));
  }
}
