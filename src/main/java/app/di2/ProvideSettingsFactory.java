package app.di2;

import app.config.AccountManager;
import app.config.NetConfigStore;
import app.config.RealtimeDatabaseProvider;

public final class ProvideSettingsFactory implements zl.b<RealtimeDatabaseProvider> {
    public static RealtimeDatabaseProvider create(AppModule appModule, AccountManager accountManager, NetConfigStore netConfigStore) {
        // RealtimeDatabaseProvider is built by provideSessionProvider from AccountManager and
        // NetConfigStore.
        return zl.d.d(appModule.provideSessionProvider(accountManager, netConfigStore));
    }
}
