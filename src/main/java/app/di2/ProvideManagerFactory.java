/*
 * Supplies ApiConfig from two Environment values through ApplicationModule.provideConfigProvider,
 * rejecting a null result.
 */
package app.di2;

import app.config.ApiConfig;
import app.model.Environment;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideManagerFactory implements Factory<ApiConfig> {
    private final ApplicationModule appModule;
    private final javax.inject.Provider<Environment> environmentProvider;
    /**
     * Both providers have the same type, so only their position tells them apart; swapping them in
     * the constructor or in create still compiles but hands the module the Environments in
     * reverse.
     */
    private final javax.inject.Provider<Environment> otherEnvironmentProvider;

    public ProvideManagerFactory(ApplicationModule appModule, javax.inject.Provider<Environment> environmentProvider, javax.inject.Provider<Environment> otherEnvironmentProvider) {
        this.appModule = appModule;
        this.environmentProvider = environmentProvider;
        this.otherEnvironmentProvider = otherEnvironmentProvider;
    }

    @Override
    public ApiConfig get() {
        return create(appModule, environmentProvider.get(), otherEnvironmentProvider.get());
    }

    public static ApiConfig create(ApplicationModule appModule, Environment environment, Environment otherEnvironment) {
        return Preconditions.checkNotNullFromProvides(appModule.provideConfigProvider(environment, otherEnvironment));
    }
}
