package app.di2;

import app.model.Environment;
import oauth.OAuthConfig;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideModelFactory implements Factory<OAuthConfig> {
    public static OAuthConfig create(Environment environment) {
        // Uses the NetworkModule singleton directly rather than a passed-in module.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createEnvironmentConfig(environment));
    }
}
