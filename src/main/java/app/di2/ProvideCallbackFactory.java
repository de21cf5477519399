package app.di2;

import app.auth.storage.SecurePreferences;
import app.network3.NetworkHeaderProvider;
import auth.AuthClient;
import auth.TrackingLog;
import oauth.OAuthConfig;

public final class ProvideCallbackFactory implements zl.b<AuthClient.Builder> {
    public static AuthClient.Builder create(NetworkHeaderProvider networkHeaderProvider, OAuthConfig oAuthConfig, TrackingLog trackingLog, SecurePreferences securePreferences) {
        // Returns an AuthClient.Builder rather than a client. OAuthConfig, TrackingLog and
        // SecurePreferences must resolve first.
        return zl.d.d(NetworkModule.INSTANCE.createTrackingConfigBuilder(networkHeaderProvider, oAuthConfig, trackingLog, securePreferences));
    }
}
