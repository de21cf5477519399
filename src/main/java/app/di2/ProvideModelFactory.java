package app.di2;

import app.model.Environment;
import oauth.OAuthConfig;

public final class ProvideModelFactory implements zl.b<OAuthConfig> {
    public static OAuthConfig create(Environment environment) {
        // Uses the NetworkModule singleton directly rather than a passed-in module.
        return zl.d.d(NetworkModule.INSTANCE.createEnvironmentConfig(environment));
    }
}
