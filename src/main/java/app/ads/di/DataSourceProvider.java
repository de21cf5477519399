/*
 * Adapts an app.network3.Provider of AdsApi into an AdsRepository through AdsModule.adsService. It
 * resolves api3Provider on every get() with no caching and rejects a null repository via
 * checkNotNullFromProvides.
 */
package app.ads.di;

import ads.repository.AdsRepository;
import api.AdsApi;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DataSourceProvider implements Factory<AdsRepository> {
    private final AdsModule module;
    /**
     * Same type that DataSourceFactory yields.
     */
    private final javax.inject.Provider<app.network3.Provider<AdsApi>> api3Provider;

    public DataSourceProvider(AdsModule module, javax.inject.Provider<app.network3.Provider<AdsApi>> api3Provider) {
        this.module = module;
        this.api3Provider = api3Provider;
    }

    @Override
    public AdsRepository get() {
        return provideDataSource(module, api3Provider.get());
    }

  public static AdsRepository provideDataSource(AdsModule module,
      app.network3.Provider<AdsApi> api3) {
    return Preconditions.checkNotNullFromProvides(module.adsService(api3));
  }
}
