/*
 * Supplies VideoAuthService through ApplicationModule.provideAuthRepository from eight inputs: an
 * AuthService wrapper, the profile and device stores, the AccountManager, NetConfigStore, a
 * DeviceLinkSocket, PlaybackTelemetry and a String. get() fetches each in field order, and create
 * forwards them unchanged. A null service from the module throws NullPointerException. The
 * AuthService wrapper is the type ProvideVideoCoreLFactory produces, the same one the
 * Authenticator factory takes.
 */
package app.di2;

import app.analytics6.PlaybackTelemetry;
import app.api.AuthService;
import app.auth.VideoAuthService;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.NetConfigStore;
import app.config.ProfileSettingsStore;
import app.network3.Provider;
import auth.socket.DeviceLinkSocket;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideProcessorFactory implements Factory<VideoAuthService> {
    private final ApplicationModule appModule;
    private final javax.inject.Provider<Provider<AuthService>> providerProvider;
    private final javax.inject.Provider<ProfileSettingsStore> profileSettingsStoreProvider;
    private final javax.inject.Provider<DeviceStore> deviceStoreProvider;
    private final javax.inject.Provider<AccountManager> accountManagerProvider;
    private final javax.inject.Provider<NetConfigStore> netConfigStoreProvider;
    private final javax.inject.Provider<DeviceLinkSocket> deviceLinkSocketProvider;
    private final javax.inject.Provider<PlaybackTelemetry> playbackTelemetryProvider;
    /**
     * A bare String whose meaning is set only by which String binding the component supplies;
     * seven factories in this package produce String, and a wrong pick compiles.
     */
    private final javax.inject.Provider<String> valueProvider;

    public ProvideProcessorFactory(ApplicationModule appModule, javax.inject.Provider<Provider<AuthService>> providerProvider, javax.inject.Provider<ProfileSettingsStore> profileSettingsStoreProvider, javax.inject.Provider<DeviceStore> deviceStoreProvider, javax.inject.Provider<AccountManager> accountManagerProvider, javax.inject.Provider<NetConfigStore> netConfigStoreProvider, javax.inject.Provider<DeviceLinkSocket> deviceLinkSocketProvider, javax.inject.Provider<PlaybackTelemetry> playbackTelemetryProvider, javax.inject.Provider<String> valueProvider) {
        this.appModule = appModule;
        this.providerProvider = providerProvider;
        this.profileSettingsStoreProvider = profileSettingsStoreProvider;
        this.deviceStoreProvider = deviceStoreProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.netConfigStoreProvider = netConfigStoreProvider;
        this.deviceLinkSocketProvider = deviceLinkSocketProvider;
        this.playbackTelemetryProvider = playbackTelemetryProvider;
        this.valueProvider = valueProvider;
    }

    @Override
    public VideoAuthService get() {
        // Nine arguments are evaluated left to right, with the String read last; a provider that
        // throws earlier in the list prevents both the later reads and the module call.
        return create(appModule, providerProvider.get(), profileSettingsStoreProvider.get(), deviceStoreProvider.get(), accountManagerProvider.get(), netConfigStoreProvider.get(), deviceLinkSocketProvider.get(), playbackTelemetryProvider.get(), valueProvider.get());
    }

    /**
     * Apart from the String, each parameter type is unique, so misordering the others fails to
     * compile.
     */
    public static VideoAuthService create(ApplicationModule appModule, Provider<AuthService> provider, ProfileSettingsStore profileSettingsStore, DeviceStore deviceStore, AccountManager accountManager, NetConfigStore netConfigStore, DeviceLinkSocket deviceLinkSocket, PlaybackTelemetry playbackTelemetry, String value) {
        return Preconditions.checkNotNullFromProvides(appModule.provideAuthRepository(provider, profileSettingsStore, deviceStore, accountManager, netConfigStore, deviceLinkSocket, playbackTelemetry, value));
    }
}
