/*
 * Supplies a NetworkHeaderProvider from NetworkModule.createNetworkHeader, which takes the Android
 * Context, a String, the profile and device stores and the AccountManager. get() reads the five
 * providers in parameter order, and create rejects a null result. Unlike the other three header
 * factories here, it holds no module instance and is the only one that takes an AccountManager.
 */
package app.di2;

import android.content.Context;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.ProfileSettingsStore;
import app.network3.NetworkHeaderProvider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideGatewayFactory implements Factory<NetworkHeaderProvider> {
    private final javax.inject.Provider<Context> contextProvider;
    /**
     * Seven factories in this package produce a bare String, so the type alone does not say which
     * value arrives here, and wiring the wrong one still compiles.
     */
    private final javax.inject.Provider<String> valueProvider;
    private final javax.inject.Provider<ProfileSettingsStore> profileSettingsStoreProvider;
    private final javax.inject.Provider<DeviceStore> deviceStoreProvider;
    private final javax.inject.Provider<AccountManager> accountManagerProvider;

    public ProvideGatewayFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<String> valueProvider, javax.inject.Provider<ProfileSettingsStore> profileSettingsStoreProvider, javax.inject.Provider<DeviceStore> deviceStoreProvider, javax.inject.Provider<AccountManager> accountManagerProvider) {
        this.contextProvider = contextProvider;
        this.valueProvider = valueProvider;
        this.profileSettingsStoreProvider = profileSettingsStoreProvider;
        this.deviceStoreProvider = deviceStoreProvider;
        this.accountManagerProvider = accountManagerProvider;
    }

    @Override
    public NetworkHeaderProvider get() {
        return create(contextProvider.get(), valueProvider.get(), profileSettingsStoreProvider.get(), deviceStoreProvider.get(), accountManagerProvider.get());
    }

    public static NetworkHeaderProvider create(Context context, String value, ProfileSettingsStore profileSettingsStore, DeviceStore deviceStore, AccountManager accountManager) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createNetworkHeader(context, value, profileSettingsStore, deviceStore, accountManager));
    }
}
