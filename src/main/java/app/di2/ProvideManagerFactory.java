package app.di2;

import app.config.ApiConfig;
import app.model.Environment;

public final class ProvideManagerFactory implements zl.b<ApiConfig> {
    public static ApiConfig create(AppModule appModule, Environment environment, Environment otherEnvironment) {
        // Both parameters are Environment, so swapping them compiles; keep this order.
        return zl.d.d(appModule.provideConfigProvider(environment, otherEnvironment));
    }
}
