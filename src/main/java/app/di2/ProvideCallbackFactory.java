/*
 * Supplies an AuthClient.Builder that NetworkModule.createTrackingConfigBuilder assembles from a
 * header provider, the OAuth configuration, a tracking log and secure preferences. No module field
 * is held; the static NetworkModule.INSTANCE is used directly, and a null builder is rejected.
 */
package app.di2;

import app.auth.storage.SecurePreferences;
import app.network3.NetworkHeaderProvider;
import auth.AuthClient;
import auth.TrackingLog;
import oauth.OAuthConfig;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * The binding is a Builder type, so consumers finish construction themselves; with no caching
 * here, each get() asks the module again.
 */
public final class ProvideCallbackFactory implements Factory<AuthClient.Builder> {
    /**
     * Four factories in this package produce NetworkHeaderProvider, so which one arrives here is
     * fixed by the component, not by this class.
     */
    private final javax.inject.Provider<NetworkHeaderProvider> networkHeaderProviderInstance;
    private final javax.inject.Provider<OAuthConfig> oAuthConfigProvider;
    private final javax.inject.Provider<TrackingLog> trackingLogProvider;
    private final javax.inject.Provider<SecurePreferences> securePreferencesProvider;

    public ProvideCallbackFactory(javax.inject.Provider<NetworkHeaderProvider> networkHeaderProviderInstance, javax.inject.Provider<OAuthConfig> oAuthConfigProvider, javax.inject.Provider<TrackingLog> trackingLogProvider, javax.inject.Provider<SecurePreferences> securePreferencesProvider) {
        this.networkHeaderProviderInstance = networkHeaderProviderInstance;
        this.oAuthConfigProvider = oAuthConfigProvider;
        this.trackingLogProvider = trackingLogProvider;
        this.securePreferencesProvider = securePreferencesProvider;
    }

    @Override
    public AuthClient.Builder get() {
        return create(networkHeaderProviderInstance.get(), oAuthConfigProvider.get(), trackingLogProvider.get(), securePreferencesProvider.get());
    }

    public static AuthClient.Builder create(NetworkHeaderProvider networkHeaderProvider, OAuthConfig oAuthConfig, TrackingLog trackingLog, SecurePreferences securePreferences) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createTrackingConfigBuilder(networkHeaderProvider, oAuthConfig, trackingLog, securePreferences));
    }
}
