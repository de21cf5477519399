/*
 * Supplies RealtimeDatabaseProvider from the AccountManager and NetConfigStore through
 * ApplicationModule.provideSessionProvider, rejecting a null result.
 */
package app.di2;

import app.config.AccountManager;
import app.config.NetConfigStore;
import app.config.RealtimeDatabaseProvider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * RealtimeDatabaseProvider is the output type, not a provider this class calls; it goes to
 * consumers as the module built it.
 */
public final class ProvideSettingsFactory implements Factory<RealtimeDatabaseProvider> {
    private final ApplicationModule appModule;
    private final javax.inject.Provider<AccountManager> accountManagerProvider;
    private final javax.inject.Provider<NetConfigStore> netConfigStoreProvider;

    public ProvideSettingsFactory(ApplicationModule appModule, javax.inject.Provider<AccountManager> accountManagerProvider, javax.inject.Provider<NetConfigStore> netConfigStoreProvider) {
        this.appModule = appModule;
        this.accountManagerProvider = accountManagerProvider;
        this.netConfigStoreProvider = netConfigStoreProvider;
    }

    @Override
    public RealtimeDatabaseProvider get() {
        // AccountManager is read first, then NetConfigStore; a throw from the first skips the
        // second and the module call.
        return create(appModule, accountManagerProvider.get(), netConfigStoreProvider.get());
    }

    public static RealtimeDatabaseProvider create(ApplicationModule appModule, AccountManager accountManager, NetConfigStore netConfigStore) {
        return Preconditions.checkNotNullFromProvides(appModule.provideSessionProvider(accountManager, netConfigStore));
    }
}
