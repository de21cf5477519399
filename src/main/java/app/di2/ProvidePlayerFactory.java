package app.di2;

import app.api.AccountApi;
import app.config.AccountManager;
import app.config.ApiConfig;
import app.config.ChatSessionStore;
import app.config.DeviceStore;
import app.config.MarketingStore;
import app.config.ProfileSettings;
import app.config.ProfileSettingsStore;
import app.dao.DownloadEventTicketDao;
import app.dao.DownloadTicketDao;
import app.dao.MyPurchaseHistoryDao;
import app.dao.MyPurchaseVisitDao;
import app.dao.PersonalizeDao;
import app.dao.ProfileDao;
import app.dao.SettingsDao;
import app.dao.TncDao;
import app.dao.WatchLaterDao;
import app.dao.WowGiftDao;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvidePlayerFactory implements Factory<app.auth.AccountApi> {
    /**
     * Forwards all eighteen dependencies to provideMyPageRepository in the order declared here.
     * The AccountApi arrives as a Provider, not an instance. Every one of these bindings,
     * including ten DAOs, must resolve before this repository can be built.
     */
    public static app.auth.AccountApi create(ApplicationModule appModule, Provider<AccountApi> provider, ProfileDao profileDao, PersonalizeDao personalizeDao, WatchLaterDao watchLaterDao, SettingsDao settingsDao, ProfileSettingsStore profileSettingsStore, AccountManager accountManager, DeviceStore deviceStore, ApiConfig apiConfig, ProfileSettings profileSettings, ChatSessionStore chatSessionStore, MarketingStore marketingStore, WowGiftDao wowGiftDao, MyPurchaseVisitDao myPurchaseVisitDao, MyPurchaseHistoryDao myPurchaseHistoryDao, DownloadTicketDao downloadTicketDao, DownloadEventTicketDao downloadEventTicketDao, TncDao tncDao) {
        return Preconditions.checkNotNullFromProvides(appModule.provideUmsRepository(provider, profileDao, personalizeDao, watchLaterDao, settingsDao, profileSettingsStore, accountManager, deviceStore, apiConfig, profileSettings, chatSessionStore, marketingStore, wowGiftDao, myPurchaseVisitDao, myPurchaseHistoryDao, downloadTicketDao, downloadEventTicketDao, tncDao));
    }
}
