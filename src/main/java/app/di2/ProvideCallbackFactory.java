package app.di2;

import app.auth.storage.SecurePreferences;
import app.network3.NetworkHeaderProvider;
import auth.AuthClient;
import auth.TrackingLog;
import oauth.OAuthConfig;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideCallbackFactory implements Factory<AuthClient.Builder> {
    public static AuthClient.Builder create(NetworkHeaderProvider networkHeaderProvider, OAuthConfig oAuthConfig, TrackingLog trackingLog, SecurePreferences securePreferences) {
        // Returns an AuthClient.Builder rather than a client. OAuthConfig, TrackingLog and
        // SecurePreferences must resolve first.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createTrackingConfigBuilder(networkHeaderProvider, oAuthConfig, trackingLog, securePreferences));
    }
}
