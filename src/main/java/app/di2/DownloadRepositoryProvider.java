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
  /**
   * Every argument goes unchanged and in order to createDownloadRepository. The ticket service
   * arrives as a Provider and is never called here, only handed on.
   */
  public static DownloadRepository provide(ServiceFactory2 serviceFactory2,
      Provider<DownloadTicketService> provider, DownloadDao downloadDao,
      DownloadEventTicketDao downloadEventTicketDao, DownloadTicketDao downloadTicketDao,
      MyDownloadsHistoryDao myDownloadsHistoryDao, ProfileSettingsStore profileSettingsStore,
      ApiConfig apiConfig) {
    return Preconditions.checkNotNullFromProvides(serviceFactory2.createDownloadRepository(provider, downloadDao,
        downloadEventTicketDao, downloadTicketDao, myDownloadsHistoryDao, profileSettingsStore,
        apiConfig));
  }
}
