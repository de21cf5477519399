package app.di2;

import app.api.AccountApi;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.network3.Provider;
import app.auth.DeviceRepository;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideGroupFactory implements Factory<DeviceRepository> {
    public static DeviceRepository create(ApplicationModule appModule, Provider<AccountApi> provider, AccountManager accountManager, DeviceStore deviceStore) {
        // DeviceRepository comes from provideUserRepository, using the AccountApi provider,
        // AccountManager and DeviceStore.
        return Preconditions.checkNotNullFromProvides(appModule.provideUserRepository(provider, accountManager, deviceStore));
    }
}
