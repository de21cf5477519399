package app.ads.di;

import android.content.Context;

import api.AdsApi;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.NetConfigStore;
import app.config.ProfileSettingsStore;
import app.inject.Checks;
import app.inject.Factory;
import app.network3.Provider;
import okhttp3.Authenticator;

/**
 * Builds the ads API provider by handing every argument, unchanged and in order, to
 * CmgServiceFactory.createCmgAdsService.
 */
public final class DataSourceFactory implements Factory<Provider<AdsApi>> {
  public static Provider<AdsApi> createDataSource(CmgServiceFactory instance, String carrierCode,
      Authenticator certificateFetcher, Context context, NetConfigStore netConfig, AccountManager accountManager,
      DeviceStore deviceInfo, ProfileSettingsStore profileSettings, String appVersion) {
    // The created provider goes through Checks.checkNotNull before it is returned.
    return Checks.checkNotNull(instance.createCmgAdsService(carrierCode, certificateFetcher, context, netConfig, accountManager, deviceInfo, profileSettings, appVersion));
  }
}
