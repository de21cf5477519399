package app.di2;

import app.analytics6.PlaybackTelemetry;
import app.api.AuthService;
import app.config.ProfileSettingsStore;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import okhttp3.Authenticator;

public final class ProvideObserverFactory implements Factory<Authenticator> {
    public static Authenticator create(ServiceFactory serviceFactory, Provider<AuthService> provider, ProfileSettingsStore profileSettingsStore, PlaybackTelemetry playbackTelemetry) {
        // Produces Authenticator from the AuthService provider, so every service factory taking Authenticator
        // depends on this.
        return Preconditions.checkNotNullFromProvides(serviceFactory.createAuthenticator(provider, profileSettingsStore, playbackTelemetry));
    }
}
