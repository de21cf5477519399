/*
 * Supplies the OkHttp Authenticator that ServiceFactory.createAuthenticator builds from an
 * AuthService wrapper, the ProfileSettingsStore and PlaybackTelemetry. OkHttp calls an
 * Authenticator when a response demands authentication, and a null request from it ends the retry.
 * This factory passes the wrapper on and never calls into it itself.
 */
package app.di2;

import app.analytics6.PlaybackTelemetry;
import app.api.AuthService;
import app.config.ProfileSettingsStore;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import okhttp3.Authenticator;

public final class ProvideObserverFactory implements Factory<Authenticator> {
    private final ServiceFactory serviceFactory;
    /**
     * ProvideVideoCoreLFactory produces this wrapper type, and it builds its service without an
     * Authenticator.
     */
    private final javax.inject.Provider<Provider<AuthService>> providerProvider;
    private final javax.inject.Provider<ProfileSettingsStore> profileSettingsStoreProvider;
    private final javax.inject.Provider<PlaybackTelemetry> playbackTelemetryProvider;

    public ProvideObserverFactory(ServiceFactory serviceFactory, javax.inject.Provider<Provider<AuthService>> providerProvider, javax.inject.Provider<ProfileSettingsStore> profileSettingsStoreProvider, javax.inject.Provider<PlaybackTelemetry> playbackTelemetryProvider) {
        this.serviceFactory = serviceFactory;
        this.providerProvider = providerProvider;
        this.profileSettingsStoreProvider = profileSettingsStoreProvider;
        this.playbackTelemetryProvider = playbackTelemetryProvider;
    }

    @Override
    public Authenticator get() {
        // The providers are fetched in order: the wrapper, then the profile store, then telemetry;
        // a throw stops the rest.
        return create(serviceFactory, providerProvider.get(), profileSettingsStoreProvider.get(), playbackTelemetryProvider.get());
    }

    public static Authenticator create(ServiceFactory serviceFactory, Provider<AuthService> provider, ProfileSettingsStore profileSettingsStore, PlaybackTelemetry playbackTelemetry) {
        // Produces Authenticator from the AuthService provider, so every service factory taking Authenticator
        // depends on this.
        return Preconditions.checkNotNullFromProvides(serviceFactory.createAuthenticator(provider, profileSettingsStore, playbackTelemetry));
    }
}
