package app.di2;

import app.api.AccountApi;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.network3.Provider;
import app.auth.DeviceRepository;

public final class ProvideGroupFactory implements zl.b<DeviceRepository> {
    public static DeviceRepository create(AppModule appModule, Provider<AccountApi> provider, AccountManager accountManager, DeviceStore deviceStore) {
        // DeviceRepository comes from provideUserRepository, using the AccountApi provider,
        // AccountManager and DeviceStore.
        return zl.d.d(appModule.provideUserRepository(provider, accountManager, deviceStore));
    }
}
