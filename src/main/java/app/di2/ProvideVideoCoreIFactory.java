/*
 * Supplies app.network3.Provider<GarneRelApi>, created by ServiceFactory.createDrmService from a
 * header provider, base URL, OkHttp Authenticator, Android Context, NetConfigStore,
 * AccountManager, DeviceStore, ProfileSettingsStore and app version name. get() reads the nine
 * javax providers left to right and hands the values to create. create calls the held
 * ServiceFactory and throws NullPointerException through Dagger's Preconditions if the wrapper is
 * null. No value is cached here.
 */
package app.di2;

import android.content.Context;
import app.api.GarneRelApi;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.NetConfigStore;
import app.config.ProfileSettingsStore;
import app.network3.NetworkHeaderProvider;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import okhttp3.Authenticator;

/**
 * The binding is keyed by Provider<GarneRelApi>, while the service factory method behind it has a
 * different name, so follow the type when tracing.
 */
public final class ProvideVideoCoreIFactory implements Factory<Provider<GarneRelApi>> {
    private final ServiceFactory serviceFactory;
    private final javax.inject.Provider<NetworkHeaderProvider> networkHeaderProviderInstance;
    /**
     * Read from its provider on every get(), so the base URL is whatever String binding the
     * component wires here.
     */
    private final javax.inject.Provider<String> baseUrlProvider;
    /**
     * ProvideObserverFactory builds the Authenticator from the AuthService wrapper, so resolving
     * it pulls in that binding too.
     */
    private final javax.inject.Provider<Authenticator> authenticatorProvider;
    /**
     * The Android Context passes straight through to the service factory.
     */
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<NetConfigStore> netConfigStoreProvider;
    private final javax.inject.Provider<AccountManager> accountManagerProvider;
    private final javax.inject.Provider<DeviceStore> deviceStoreProvider;
    private final javax.inject.Provider<ProfileSettingsStore> profileSettingsStoreProvider;
    private final javax.inject.Provider<String> appVersionNameProvider;

    public ProvideVideoCoreIFactory(ServiceFactory serviceFactory, javax.inject.Provider<NetworkHeaderProvider> networkHeaderProviderInstance, javax.inject.Provider<String> baseUrlProvider, javax.inject.Provider<Authenticator> authenticatorProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<NetConfigStore> netConfigStoreProvider, javax.inject.Provider<AccountManager> accountManagerProvider, javax.inject.Provider<DeviceStore> deviceStoreProvider, javax.inject.Provider<ProfileSettingsStore> profileSettingsStoreProvider, javax.inject.Provider<String> appVersionNameProvider) {
        this.serviceFactory = serviceFactory;
        this.networkHeaderProviderInstance = networkHeaderProviderInstance;
        this.baseUrlProvider = baseUrlProvider;
        this.authenticatorProvider = authenticatorProvider;
        this.contextProvider = contextProvider;
        this.netConfigStoreProvider = netConfigStoreProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.deviceStoreProvider = deviceStoreProvider;
        this.profileSettingsStoreProvider = profileSettingsStoreProvider;
        this.appVersionNameProvider = appVersionNameProvider;
    }

    @Override
    public Provider<GarneRelApi> get() {
        // A throw from any provider stops the later reads, and createDrmService is never reached.
        return create(serviceFactory, networkHeaderProviderInstance.get(), baseUrlProvider.get(), authenticatorProvider.get(), contextProvider.get(), netConfigStoreProvider.get(), accountManagerProvider.get(), deviceStoreProvider.get(), profileSettingsStoreProvider.get(), appVersionNameProvider.get());
    }

    public static Provider<GarneRelApi> create(ServiceFactory serviceFactory, NetworkHeaderProvider networkHeaderProvider, String baseUrl, Authenticator authenticator, Context context, NetConfigStore netConfigStore, AccountManager accountManager, DeviceStore deviceStore, ProfileSettingsStore profileSettingsStore, String appVersionName) {
        // createDrmService yields the GarneRelApi provider. The ten arguments follow the
        // callee's order, and the two Strings, baseUrl and appVersionName, would still compile if
        // swapped.
        return Preconditions.checkNotNullFromProvides(serviceFactory.createDrmService(networkHeaderProvider, baseUrl, authenticator, context, netConfigStore, accountManager, deviceStore, profileSettingsStore, appVersionName));
    }
}
