/*
 * Supplies OAuthConfig from an Environment via NetworkModule.createEnvironmentConfig, using the
 * static INSTANCE instead of a module field; a null config throws NullPointerException, and
 * ProvideCallbackFactory consumes the result.
 */
package app.di2;

import app.model.Environment;
import oauth.OAuthConfig;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideModelFactory implements Factory<OAuthConfig> {
    private final javax.inject.Provider<Environment> environmentProvider;

    public ProvideModelFactory(javax.inject.Provider<Environment> environmentProvider) {
        this.environmentProvider = environmentProvider;
    }

    @Override
    public OAuthConfig get() {
        return create(environmentProvider.get());
    }

    public static OAuthConfig create(Environment environment) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createEnvironmentConfig(environment));
    }
}
