/*
 * Supplies app.auth.AccountApi by passing eighteen dependencies to
 * ApplicationModule.provideUmsRepository: an AccountApi service wrapper, ten DAOs and seven
 * stores, settings and configuration objects. get() resolves every provider in the listed order
 * and forwards the values to the static create. create throws NullPointerException if the module
 * returns null. Seven of the ten DAOs come from the DatabaseModule factories in this package, so a
 * single get() can set off many database lookups before the account object exists. Apart from the
 * module and the providers, no state is held.
 */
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

/**
 * The produced type is app.auth.AccountApi, written in full because the simple name AccountApi is
 * imported from app.api for the service wrapper; the two are different types.
 */
public final class ProvidePlayerFactory implements Factory<app.auth.AccountApi> {
    private final ApplicationModule appModule;
    /**
     * Holds the provider of the app.network3 wrapper around app.api.AccountApi, the type
     * ProvideVideoCoreMFactory builds; it is forwarded without being opened.
     */
    private final javax.inject.Provider<Provider<AccountApi>> providerProvider;
    private final javax.inject.Provider<ProfileDao> profileDaoProvider;
    private final javax.inject.Provider<PersonalizeDao> personalizeDaoProvider;
    private final javax.inject.Provider<WatchLaterDao> watchLaterDaoProvider;
    private final javax.inject.Provider<SettingsDao> settingsDaoProvider;
    private final javax.inject.Provider<ProfileSettingsStore> profileSettingsStoreProvider;
    private final javax.inject.Provider<AccountManager> accountManagerProvider;
    private final javax.inject.Provider<DeviceStore> deviceStoreProvider;
    private final javax.inject.Provider<ApiConfig> apiConfigProvider;
    /**
     * ProfileSettings differs from ProfileSettingsStore above; the module receives both, in
     * different argument positions.
     */
    private final javax.inject.Provider<ProfileSettings> profileSettingsProvider;
    private final javax.inject.Provider<ChatSessionStore> chatSessionStoreProvider;
    private final javax.inject.Provider<MarketingStore> marketingStoreProvider;
    private final javax.inject.Provider<WowGiftDao> wowGiftDaoProvider;
    private final javax.inject.Provider<MyPurchaseVisitDao> myPurchaseVisitDaoProvider;
    private final javax.inject.Provider<MyPurchaseHistoryDao> myPurchaseHistoryDaoProvider;
    private final javax.inject.Provider<DownloadTicketDao> downloadTicketDaoProvider;
    private final javax.inject.Provider<DownloadEventTicketDao> downloadEventTicketDaoProvider;
    private final javax.inject.Provider<TncDao> tncDaoProvider;

    /**
     * The component must pass providers in this order, which matches the field order and the order
     * of create's parameters.
     */
    public ProvidePlayerFactory(ApplicationModule appModule, javax.inject.Provider<Provider<AccountApi>> providerProvider, javax.inject.Provider<ProfileDao> profileDaoProvider, javax.inject.Provider<PersonalizeDao> personalizeDaoProvider, javax.inject.Provider<WatchLaterDao> watchLaterDaoProvider, javax.inject.Provider<SettingsDao> settingsDaoProvider, javax.inject.Provider<ProfileSettingsStore> profileSettingsStoreProvider, javax.inject.Provider<AccountManager> accountManagerProvider, javax.inject.Provider<DeviceStore> deviceStoreProvider, javax.inject.Provider<ApiConfig> apiConfigProvider, javax.inject.Provider<ProfileSettings> profileSettingsProvider, javax.inject.Provider<ChatSessionStore> chatSessionStoreProvider, javax.inject.Provider<MarketingStore> marketingStoreProvider, javax.inject.Provider<WowGiftDao> wowGiftDaoProvider, javax.inject.Provider<MyPurchaseVisitDao> myPurchaseVisitDaoProvider, javax.inject.Provider<MyPurchaseHistoryDao> myPurchaseHistoryDaoProvider, javax.inject.Provider<DownloadTicketDao> downloadTicketDaoProvider, javax.inject.Provider<DownloadEventTicketDao> downloadEventTicketDaoProvider, javax.inject.Provider<TncDao> tncDaoProvider) {
        this.appModule = appModule;
        this.providerProvider = providerProvider;
        this.profileDaoProvider = profileDaoProvider;
        this.personalizeDaoProvider = personalizeDaoProvider;
        this.watchLaterDaoProvider = watchLaterDaoProvider;
        this.settingsDaoProvider = settingsDaoProvider;
        this.profileSettingsStoreProvider = profileSettingsStoreProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.deviceStoreProvider = deviceStoreProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.profileSettingsProvider = profileSettingsProvider;
        this.chatSessionStoreProvider = chatSessionStoreProvider;
        this.marketingStoreProvider = marketingStoreProvider;
        this.wowGiftDaoProvider = wowGiftDaoProvider;
        this.myPurchaseVisitDaoProvider = myPurchaseVisitDaoProvider;
        this.myPurchaseHistoryDaoProvider = myPurchaseHistoryDaoProvider;
        this.downloadTicketDaoProvider = downloadTicketDaoProvider;
        this.downloadEventTicketDaoProvider = downloadEventTicketDaoProvider;
        this.tncDaoProvider = tncDaoProvider;
    }

    @Override
    public app.auth.AccountApi get() {
        // Nineteen arguments are evaluated left to right, so the wrapper is fetched first and the
        // TncDao last; if any provider throws, the remaining ones are skipped and the module is
        // never called.
        return create(appModule, providerProvider.get(), profileDaoProvider.get(), personalizeDaoProvider.get(), watchLaterDaoProvider.get(), settingsDaoProvider.get(), profileSettingsStoreProvider.get(), accountManagerProvider.get(), deviceStoreProvider.get(), apiConfigProvider.get(), profileSettingsProvider.get(), chatSessionStoreProvider.get(), marketingStoreProvider.get(), wowGiftDaoProvider.get(), myPurchaseVisitDaoProvider.get(), myPurchaseHistoryDaoProvider.get(), downloadTicketDaoProvider.get(), downloadEventTicketDaoProvider.get(), tncDaoProvider.get());
    }

    /**
     * Every parameter has a distinct type, so reordering arguments here or at the module call
     * fails to compile rather than silently swapping values; adding a dependency means changing
     * the fields, the constructor, get() and this signature together.
     */
    public static app.auth.AccountApi create(ApplicationModule appModule, Provider<AccountApi> provider, ProfileDao profileDao, PersonalizeDao personalizeDao, WatchLaterDao watchLaterDao, SettingsDao settingsDao, ProfileSettingsStore profileSettingsStore, AccountManager accountManager, DeviceStore deviceStore, ApiConfig apiConfig, ProfileSettings profileSettings, ChatSessionStore chatSessionStore, MarketingStore marketingStore, WowGiftDao wowGiftDao, MyPurchaseVisitDao myPurchaseVisitDao, MyPurchaseHistoryDao myPurchaseHistoryDao, DownloadTicketDao downloadTicketDao, DownloadEventTicketDao downloadEventTicketDao, TncDao tncDao) {
        // Only the module's result is returned, and this factory keeps none of the account object.
        return Preconditions.checkNotNullFromProvides(appModule.provideUmsRepository(provider, profileDao, personalizeDao, watchLaterDao, settingsDao, profileSettingsStore, accountManager, deviceStore, apiConfig, profileSettings, chatSessionStore, marketingStore, wowGiftDao, myPurchaseVisitDao, myPurchaseHistoryDao, downloadTicketDao, downloadEventTicketDao, tncDao));
    }
}
