package app.di2;

import app.config.ExpirableCache;
import app.auth.RemoteConfigRepository;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideMapperFactory implements Factory<ExpirableCache> {
    public static ExpirableCache create(ApplicationModule appModule, RemoteConfigRepository remoteConfigRepository) {
        // ExpirableCache is built from RemoteConfigRepository through provideRemoteConfigManager.
        return Preconditions.checkNotNullFromProvides(appModule.provideRemoteConfigManager(remoteConfigRepository));
    }
}
