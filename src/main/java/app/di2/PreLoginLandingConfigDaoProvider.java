/*
 * Dagger Factory for a PreLoginLandingConfigDao: get resolves a PlayDatabase, and provide obtains
 * the DAO from DatabaseModule.provideRemoteConfigDao.
 */
package app.di2;

import app.dao.PreLoginLandingConfigDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class PreLoginLandingConfigDaoProvider implements Factory<PreLoginLandingConfigDao> {
    private final DatabaseModule databaseModule;
    private final javax.inject.Provider<PlayDatabase> playDatabaseProvider;

    public PreLoginLandingConfigDaoProvider(DatabaseModule databaseModule, javax.inject.Provider<PlayDatabase> playDatabaseProvider) {
        this.databaseModule = databaseModule;
        this.playDatabaseProvider = playDatabaseProvider;
    }

    @Override
    public PreLoginLandingConfigDao get() {
        // The PlayDatabase is resolved again on each call.
        return provide(databaseModule, playDatabaseProvider.get());
    }

  public static PreLoginLandingConfigDao provide(DatabaseModule databaseModule,
      PlayDatabase playDatabase) {
    // A null DAO makes checkNotNullFromProvides throw a NullPointerException; the result is the
    // type RemoteConfigRepositoryProvider takes as its last input.
    return Preconditions.checkNotNullFromProvides(databaseModule.provideRemoteConfigDao(playDatabase));
  }
}
