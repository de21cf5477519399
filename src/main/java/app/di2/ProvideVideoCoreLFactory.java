/*
 * Supplies app.network3.Provider<AuthService>, built by ServiceFactory.createDeviceService from
 * eight values: a header provider, base URL, Context, NetConfigStore, AccountManager, DeviceStore,
 * ProfileSettingsStore and app version name. get() reads the eight javax providers left to right,
 * and create forwards them. Dagger's Preconditions throws NullPointerException on a null wrapper.
 * ProvideObserverFactory and ProvideProcessorFactory consume this wrapper type.
 */
package app.di2;

import android.content.Context;
import app.api.AuthService;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.NetConfigStore;
import app.config.ProfileSettingsStore;
import app.network3.NetworkHeaderProvider;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Bound by Provider<AuthService>, while the callee is named createDeviceService, so trace this
 * binding by type.
 */
public final class ProvideVideoCoreLFactory implements Factory<Provider<AuthService>> {
    private final ServiceFactory serviceFactory;
    /**
     * The header provider is one of four NetworkHeaderProvider bindings, and the component picks
     * which one.
     */
    private final javax.inject.Provider<NetworkHeaderProvider> networkHeaderProviderInstance;
    /**
     * Shares the String type with appVersionNameProvider, so a swapped pair compiles.
     */
    private final javax.inject.Provider<String> baseUrlProvider;
    /**
     * Here the Context comes right after the base URL, one place earlier than in the sibling
     * factories, so wiring copied from them must be adjusted.
     */
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<NetConfigStore> netConfigStoreProvider;
    private final javax.inject.Provider<AccountManager> accountManagerProvider;
    private final javax.inject.Provider<DeviceStore> deviceStoreProvider;
    private final javax.inject.Provider<ProfileSettingsStore> profileSettingsStoreProvider;
    private final javax.inject.Provider<String> appVersionNameProvider;

    public ProvideVideoCoreLFactory(ServiceFactory serviceFactory, javax.inject.Provider<NetworkHeaderProvider> networkHeaderProviderInstance, javax.inject.Provider<String> baseUrlProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<NetConfigStore> netConfigStoreProvider, javax.inject.Provider<AccountManager> accountManagerProvider, javax.inject.Provider<DeviceStore> deviceStoreProvider, javax.inject.Provider<ProfileSettingsStore> profileSettingsStoreProvider, javax.inject.Provider<String> appVersionNameProvider) {
        this.serviceFactory = serviceFactory;
        this.networkHeaderProviderInstance = networkHeaderProviderInstance;
        this.baseUrlProvider = baseUrlProvider;
        this.contextProvider = contextProvider;
        this.netConfigStoreProvider = netConfigStoreProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.deviceStoreProvider = deviceStoreProvider;
        this.profileSettingsStoreProvider = profileSettingsStoreProvider;
        this.appVersionNameProvider = appVersionNameProvider;
    }

    @Override
    public Provider<AuthService> get() {
        // A throw from any of the eight providers stops the later reads and the service factory
        // call.
        return create(serviceFactory, networkHeaderProviderInstance.get(), baseUrlProvider.get(), contextProvider.get(), netConfigStoreProvider.get(), accountManagerProvider.get(), deviceStoreProvider.get(), profileSettingsStoreProvider.get(), appVersionNameProvider.get());
    }

    public static Provider<AuthService> create(ServiceFactory serviceFactory, NetworkHeaderProvider networkHeaderProvider, String baseUrl, Context context, NetConfigStore netConfigStore, AccountManager accountManager, DeviceStore deviceStore, ProfileSettingsStore profileSettingsStore, String appVersionName) {
        // Takes no Authenticator, unlike its siblings. ProvideObserverFactory needs Provider<AuthService>
        // to build Authenticator, so requiring Authenticator here would form a cycle.
        return Preconditions.checkNotNullFromProvides(serviceFactory.createDeviceService(networkHeaderProvider, baseUrl, context, netConfigStore, accountManager, deviceStore, profileSettingsStore, appVersionName));
    }
}
