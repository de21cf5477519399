package app.di2;

import app.config.AccountManager;
import app.config.NetConfigStore;
import app.config.RealtimeDatabaseProvider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideSettingsFactory implements Factory<RealtimeDatabaseProvider> {
    public static RealtimeDatabaseProvider create(ApplicationModule appModule, AccountManager accountManager, NetConfigStore netConfigStore) {
        // RealtimeDatabaseProvider is built by provideSessionProvider from AccountManager and
        // NetConfigStore.
        return Preconditions.checkNotNullFromProvides(appModule.provideSessionProvider(accountManager, netConfigStore));
    }
}
