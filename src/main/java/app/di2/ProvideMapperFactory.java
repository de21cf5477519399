package app.di2;

import app.config.ExpirableCache;
import app.auth.RemoteConfigRepository;

public final class ProvideMapperFactory implements zl.b<ExpirableCache> {
    public static ExpirableCache create(AppModule appModule, RemoteConfigRepository remoteConfigRepository) {
        // ExpirableCache is built from RemoteConfigRepository through provideRemoteConfigManager.
        return zl.d.d(appModule.provideRemoteConfigManager(remoteConfigRepository));
    }
}
