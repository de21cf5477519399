/*
 * Turns an injected app.network3.Provider of HttpApi into a LoggingRepository. Each get() resolves
 * api3Provider, passes the result to AdsModule.loggingService, and lets checkNotNullFromProvides
 * turn a null repository into a NullPointerException.
 */
package app.ads.di;

import ads.repository.LoggingRepository;
import api.HttpApi;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class AltDataSourceProvider implements Factory<LoggingRepository> {
    private final AdsModule module;
    /**
     * Its element type is the one AltDataSourceFactory produces.
     */
    private final javax.inject.Provider<app.network3.Provider<HttpApi>> api3Provider;

    public AltDataSourceProvider(AdsModule module, javax.inject.Provider<app.network3.Provider<HttpApi>> api3Provider) {
        this.module = module;
        this.api3Provider = api3Provider;
    }

    @Override
    public LoggingRepository get() {
        return provideAltDataSource(module, api3Provider.get());
    }

  public static LoggingRepository provideAltDataSource(AdsModule module,
      app.network3.Provider<HttpApi> api3) {
    return Preconditions.checkNotNullFromProvides(module.loggingService(api3));
  }
}
