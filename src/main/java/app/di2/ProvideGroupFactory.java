/*
 * Supplies DeviceRepository through ApplicationModule.provideUserRepository from an AccountApi
 * service wrapper, the AccountManager and the DeviceStore; the wrapper is passed on without this
 * class calling into it.
 */
package app.di2;

import app.api.AccountApi;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.network3.Provider;
import app.auth.DeviceRepository;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideGroupFactory implements Factory<DeviceRepository> {
    private final ApplicationModule appModule;
    /**
     * The outer javax provider yields the app.network3 wrapper around app.api.AccountApi, the type
     * ProvideVideoCoreMFactory produces.
     */
    private final javax.inject.Provider<Provider<AccountApi>> providerProvider;
    private final javax.inject.Provider<AccountManager> accountManagerProvider;
    private final javax.inject.Provider<DeviceStore> deviceStoreProvider;

    public ProvideGroupFactory(ApplicationModule appModule, javax.inject.Provider<Provider<AccountApi>> providerProvider, javax.inject.Provider<AccountManager> accountManagerProvider, javax.inject.Provider<DeviceStore> deviceStoreProvider) {
        this.appModule = appModule;
        this.providerProvider = providerProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.deviceStoreProvider = deviceStoreProvider;
    }

    @Override
    public DeviceRepository get() {
        return create(appModule, providerProvider.get(), accountManagerProvider.get(), deviceStoreProvider.get());
    }

    /**
     * Every parameter type differs, so misordered arguments fail to compile; a null repository
     * throws NullPointerException.
     */
    public static DeviceRepository create(ApplicationModule appModule, Provider<AccountApi> provider, AccountManager accountManager, DeviceStore deviceStore) {
        return Preconditions.checkNotNullFromProvides(appModule.provideUserRepository(provider, accountManager, deviceStore));
    }
}
