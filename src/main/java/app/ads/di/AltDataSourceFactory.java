/*
 * Builds an app.network3.Provider of HttpApi for a Dagger graph. It resolves nine injected values
 * and hands them, with the stored CmgServiceFactory, to that factory's createCmgLoggingService
 * method. Each get() call resolves every javax.inject.Provider again and calls the factory method
 * again, so nothing is cached here. The static createAltDataSource does the same work from plain
 * values, for callers that already hold them.
 */
package app.ads.di;

import android.content.Context;

import api.HttpApi;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.NetConfigStore;
import app.config.ProfileSettingsStore;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.network3.Provider;
import okhttp3.Authenticator;

public final class AltDataSourceFactory implements Factory<Provider<HttpApi>> {
    private final CmgServiceFactory instance;
    /**
     * carrierCodeProvider and appVersionProvider share the type String, so the constructor tells
     * them apart only by position. Swapping the two arguments still compiles, and each value then
     * lands in the other's parameter.
     */
    private final javax.inject.Provider<String> carrierCodeProvider;
    private final javax.inject.Provider<Authenticator> certificateFetcherProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<NetConfigStore> netConfigProvider;
    private final javax.inject.Provider<AccountManager> accountManagerProvider;
    private final javax.inject.Provider<DeviceStore> deviceInfoProvider;
    private final javax.inject.Provider<ProfileSettingsStore> profileSettingsProvider;
    private final javax.inject.Provider<String> appVersionProvider;

    /**
     * Only stores the providers; none of them is asked for a value until get() runs.
     */
    public AltDataSourceFactory(CmgServiceFactory instance, javax.inject.Provider<String> carrierCodeProvider, javax.inject.Provider<Authenticator> certificateFetcherProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<NetConfigStore> netConfigProvider, javax.inject.Provider<AccountManager> accountManagerProvider, javax.inject.Provider<DeviceStore> deviceInfoProvider, javax.inject.Provider<ProfileSettingsStore> profileSettingsProvider, javax.inject.Provider<String> appVersionProvider) {
        this.instance = instance;
        this.carrierCodeProvider = carrierCodeProvider;
        this.certificateFetcherProvider = certificateFetcherProvider;
        this.contextProvider = contextProvider;
        this.netConfigProvider = netConfigProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.profileSettingsProvider = profileSettingsProvider;
        this.appVersionProvider = appVersionProvider;
    }

    @Override
    public Provider<HttpApi> get() {
        // Providers are resolved left to right before the static method runs, so an exception from
        // any of them stops the build before createCmgLoggingService is reached.
        return createAltDataSource(instance, carrierCodeProvider.get(), certificateFetcherProvider.get(), contextProvider.get(), netConfigProvider.get(), accountManagerProvider.get(), deviceInfoProvider.get(), profileSettingsProvider.get(), appVersionProvider.get());
    }

  /**
   * Only the result is checked. Null arguments reach createCmgLoggingService as they are, while a
   * null return makes checkNotNullFromProvides throw a NullPointerException.
   */
  public static Provider<HttpApi> createAltDataSource(CmgServiceFactory instance,
      String carrierCode, Authenticator certificateFetcher, Context context, NetConfigStore netConfig,
      AccountManager accountManager, DeviceStore deviceInfo, ProfileSettingsStore profileSettings,
      String appVersion) {
    // Arguments pass through unchanged and in order, and the result goes through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.createCmgLoggingService(carrierCode, certificateFetcher, context, netConfig, accountManager, deviceInfo, profileSettings, appVersion));
  }
}
