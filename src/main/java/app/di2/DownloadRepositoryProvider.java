/*
 * Dagger Factory that assembles a DownloadRepository from seven dependencies. The constructor
 * stores one javax.inject.Provider per dependency. get resolves each of them at call time and
 * forwards the results to the static provide, which hands them to
 * ServiceFactory2.createDownloadRepository and rejects a null result. provide can also be called
 * directly with values already in hand. Nothing is cached here, so every get repeats all seven
 * lookups and the ServiceFactory2 call.
 */
package app.di2;

import app.api.DownloadTicketService;
import app.config.ApiConfig;
import app.config.ProfileSettingsStore;
import app.dao.DownloadDao;
import app.dao.DownloadEventTicketDao;
import app.dao.DownloadTicketDao;
import app.dao.MyDownloadsHistoryDao;
import app.network3.Provider;
import download.DownloadRepository;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DownloadRepositoryProvider implements Factory<DownloadRepository> {
    private final ServiceFactory2 serviceFactory2;
    /**
     * Holds a javax.inject.Provider whose value is itself an app.network3.Provider of
     * DownloadTicketService; only the outer one is opened here, and the inner one is passed on
     * unopened.
     */
    private final javax.inject.Provider<Provider<DownloadTicketService>> providerProvider;
    private final javax.inject.Provider<DownloadDao> downloadDaoProvider;
    private final javax.inject.Provider<DownloadEventTicketDao> downloadEventTicketDaoProvider;
    private final javax.inject.Provider<DownloadTicketDao> downloadTicketDaoProvider;
    private final javax.inject.Provider<MyDownloadsHistoryDao> myDownloadsHistoryDaoProvider;
    private final javax.inject.Provider<ProfileSettingsStore> profileSettingsStoreProvider;
    private final javax.inject.Provider<ApiConfig> apiConfigProvider;

    public DownloadRepositoryProvider(ServiceFactory2 serviceFactory2, javax.inject.Provider<Provider<DownloadTicketService>> providerProvider, javax.inject.Provider<DownloadDao> downloadDaoProvider, javax.inject.Provider<DownloadEventTicketDao> downloadEventTicketDaoProvider, javax.inject.Provider<DownloadTicketDao> downloadTicketDaoProvider, javax.inject.Provider<MyDownloadsHistoryDao> myDownloadsHistoryDaoProvider, javax.inject.Provider<ProfileSettingsStore> profileSettingsStoreProvider, javax.inject.Provider<ApiConfig> apiConfigProvider) {
        this.serviceFactory2 = serviceFactory2;
        this.providerProvider = providerProvider;
        this.downloadDaoProvider = downloadDaoProvider;
        this.downloadEventTicketDaoProvider = downloadEventTicketDaoProvider;
        this.downloadTicketDaoProvider = downloadTicketDaoProvider;
        this.myDownloadsHistoryDaoProvider = myDownloadsHistoryDaoProvider;
        this.profileSettingsStoreProvider = profileSettingsStoreProvider;
        this.apiConfigProvider = apiConfigProvider;
    }

    @Override
    public DownloadRepository get() {
        // Lookups run left to right in the argument order of provide; each provider's get may
        // build a fresh object or return a shared one, depending on its own binding.
        return provide(serviceFactory2, providerProvider.get(), downloadDaoProvider.get(), downloadEventTicketDaoProvider.get(), downloadTicketDaoProvider.get(), myDownloadsHistoryDaoProvider.get(), profileSettingsStoreProvider.get(), apiConfigProvider.get());
    }

  public static DownloadRepository provide(ServiceFactory2 serviceFactory2,
      Provider<DownloadTicketService> provider, DownloadDao downloadDao,
      DownloadEventTicketDao downloadEventTicketDao, DownloadTicketDao downloadTicketDao,
      MyDownloadsHistoryDao myDownloadsHistoryDao, ProfileSettingsStore profileSettingsStore,
      ApiConfig apiConfig) {
    // A null from createDownloadRepository makes checkNotNullFromProvides throw a
    // NullPointerException instead of returning it.
    return Preconditions.checkNotNullFromProvides(serviceFactory2.createDownloadRepository(provider, downloadDao,
        downloadEventTicketDao, downloadTicketDao, myDownloadsHistoryDao, profileSettingsStore,
        apiConfig));
  }
}
