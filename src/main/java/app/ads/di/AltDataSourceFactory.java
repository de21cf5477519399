package app.ads.di;

import android.content.Context;

import api.HttpApi;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.NetConfigStore;
import app.config.ProfileSettingsStore;
import app.inject.Checks;
import app.inject.Factory;
import app.network3.Provider;
import okhttp3.Authenticator;

/**
 * Same shape as DataSourceFactory, but yields the HttpApi provider from createCmgLoggingService
 * instead of the ads service.
 */
public final class AltDataSourceFactory implements Factory<Provider<HttpApi>> {
  public static Provider<HttpApi> createAltDataSource(CmgServiceFactory instance,
      String carrierCode, Authenticator certificateFetcher, Context context, NetConfigStore netConfig,
      AccountManager accountManager, DeviceStore deviceInfo, ProfileSettingsStore profileSettings,
      String appVersion) {
    // Arguments pass through unchanged and in order, and the result goes through
    // Checks.checkNotNull.
    return Checks.checkNotNull(instance.createCmgLoggingService(carrierCode, certificateFetcher, context, netConfig, accountManager, deviceInfo, profileSettings, appVersion));
  }
}
