/*
 * Supplies ExpirableCache by handing RemoteConfigRepository to
 * ApplicationModule.provideRemoteConfigManager and throwing NullPointerException if it returns
 * null; ProvideAggregatorFactory takes the result.
 */
package app.di2;

import app.config.ExpirableCache;
import app.auth.RemoteConfigRepository;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideMapperFactory implements Factory<ExpirableCache> {
    private final ApplicationModule appModule;
    private final javax.inject.Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

    public ProvideMapperFactory(ApplicationModule appModule, javax.inject.Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
        this.appModule = appModule;
        this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    }

    @Override
    public ExpirableCache get() {
        // The repository is fetched on each call, and this class keeps no cache object of its own.
        return create(appModule, remoteConfigRepositoryProvider.get());
    }

    public static ExpirableCache create(ApplicationModule appModule, RemoteConfigRepository remoteConfigRepository) {
        return Preconditions.checkNotNullFromProvides(appModule.provideRemoteConfigManager(remoteConfigRepository));
    }
}
