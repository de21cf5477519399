/*
 * Supplies app.network3.Provider<MyListApi.MyListV2Api> by calling
 * ServiceFactory.createContentItemService with nine values from its providers. Unlike its
 * siblings, it takes ProfileSettingsStore before DeviceStore, in the constructor, in get() and in
 * create alike, the order createContentItemService accepts. A null wrapper throws
 * NullPointerException.
 */
package app.di2;

import android.content.Context;
import app.api.MyListApi;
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
 * The generic type names the nested MyListV2Api inside MyListApi, so this binding stays separate
 * from the plain MyListApi wrapper of ProvideVideoCoreEFactory.
 */
public final class ProvideVideoCoreFFactory implements Factory<Provider<MyListApi.MyListV2Api>> {
    private final ServiceFactory serviceFactory;
    private final javax.inject.Provider<NetworkHeaderProvider> networkHeaderProviderInstance;
    /**
     * Shares the String type with appVersionNameProvider, so a swap between them compiles.
     */
    private final javax.inject.Provider<String> baseUrlProvider;
    /**
     * The Authenticator binding is built by ProvideObserverFactory from the AuthService wrapper.
     */
    private final javax.inject.Provider<Authenticator> authenticatorProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<NetConfigStore> netConfigStoreProvider;
    private final javax.inject.Provider<AccountManager> accountManagerProvider;
    /**
     * The profile store and device store have distinct types, so copying the sibling order here
     * fails to compile instead of silently mixing them up.
     */
    private final javax.inject.Provider<ProfileSettingsStore> profileSettingsStoreProvider;
    private final javax.inject.Provider<DeviceStore> deviceStoreProvider;
    private final javax.inject.Provider<String> appVersionNameProvider;

    public ProvideVideoCoreFFactory(ServiceFactory serviceFactory, javax.inject.Provider<NetworkHeaderProvider> networkHeaderProviderInstance, javax.inject.Provider<String> baseUrlProvider, javax.inject.Provider<Authenticator> authenticatorProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<NetConfigStore> netConfigStoreProvider, javax.inject.Provider<AccountManager> accountManagerProvider, javax.inject.Provider<ProfileSettingsStore> profileSettingsStoreProvider, javax.inject.Provider<DeviceStore> deviceStoreProvider, javax.inject.Provider<String> appVersionNameProvider) {
        this.serviceFactory = serviceFactory;
        this.networkHeaderProviderInstance = networkHeaderProviderInstance;
        this.baseUrlProvider = baseUrlProvider;
        this.authenticatorProvider = authenticatorProvider;
        this.contextProvider = contextProvider;
        this.netConfigStoreProvider = netConfigStoreProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.profileSettingsStoreProvider = profileSettingsStoreProvider;
        this.deviceStoreProvider = deviceStoreProvider;
        this.appVersionNameProvider = appVersionNameProvider;
    }

    @Override
    public Provider<MyListApi.MyListV2Api> get() {
        // Provider reads run left to right, the profile store before the device store; a throw
        // stops the reads that follow and skips the service call.
        return create(serviceFactory, networkHeaderProviderInstance.get(), baseUrlProvider.get(), authenticatorProvider.get(), contextProvider.get(), netConfigStoreProvider.get(), accountManagerProvider.get(), profileSettingsStoreProvider.get(), deviceStoreProvider.get(), appVersionNameProvider.get());
    }

    /**
     * Static path for ready values; the same null check guards the result.
     */
    public static Provider<MyListApi.MyListV2Api> create(ServiceFactory serviceFactory, NetworkHeaderProvider networkHeaderProvider, String baseUrl, Authenticator authenticator, Context context, NetConfigStore netConfigStore, AccountManager accountManager, ProfileSettingsStore profileSettingsStore, DeviceStore deviceStore, String appVersionName) {
        return Preconditions.checkNotNullFromProvides(serviceFactory.createContentItemService(networkHeaderProvider, baseUrl, authenticator, context, netConfigStore, accountManager, profileSettingsStore, deviceStore, appVersionName));
    }
}
