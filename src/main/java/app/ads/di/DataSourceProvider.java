package app.ads.di;

import ads.repository.AdsRepository;
import api.AdsApi;
import app.inject.Checks;
import app.inject.Factory;

/**
 * Wraps AdsModule.adsService around the supplied ads API provider.
 */
public final class DataSourceProvider implements Factory<AdsRepository> {
  public static AdsRepository provideDataSource(AdsModule module,
      app.network3.Provider<AdsApi> api3) {
    return Checks.checkNotNull(module.adsService(api3));
  }
}
