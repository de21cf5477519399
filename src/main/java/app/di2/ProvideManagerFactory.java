package app.di2;

import app.config.ApiConfig;
import app.model.Environment;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideManagerFactory implements Factory<ApiConfig> {
    public static ApiConfig create(ApplicationModule appModule, Environment environment, Environment otherEnvironment) {
        // Both parameters are Environment, so swapping them compiles; keep this order.
        return Preconditions.checkNotNullFromProvides(appModule.provideConfigProvider(environment, otherEnvironment));
    }
}
