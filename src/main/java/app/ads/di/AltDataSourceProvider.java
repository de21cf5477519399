package app.ads.di;

import ads.repository.LoggingRepository;
import api.HttpApi;
import app.inject.Checks;
import app.inject.Factory;

/**
 * Wraps AdsModule.loggingService around the supplied HttpApi provider.
 */
public final class AltDataSourceProvider implements Factory<LoggingRepository> {
  public static LoggingRepository provideAltDataSource(AdsModule module,
      app.network3.Provider<HttpApi> api3) {
    return Checks.checkNotNull(module.loggingService(api3));
  }
}
