package app.di2;

import app.analytics6.PlaybackTelemetry;
import app.api.AuthService;
import app.config.ProfileSettingsStore;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideObserverFactory implements Factory<kr.b> {
    public static kr.b create(ServiceFactory serviceFactory, Provider<AuthService> provider, ProfileSettingsStore profileSettingsStore, PlaybackTelemetry playbackTelemetry) {
        // Produces kr.b from the AuthService provider, so every service factory taking kr.b
        // depends on this.
        return Preconditions.checkNotNullFromProvides(serviceFactory.createAuthenticator(provider, profileSettingsStore, playbackTelemetry));
    }
}
