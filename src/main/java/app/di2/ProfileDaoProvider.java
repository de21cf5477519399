/*
 * Dagger Factory for a ProfileDao: get resolves a PlayDatabase, and provide obtains the DAO from
 * DatabaseModule.provideProfileDao.
 */
package app.di2;

import app.dao.ProfileDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProfileDaoProvider implements Factory<ProfileDao> {
    private final DatabaseModule databaseModule;
    private final javax.inject.Provider<PlayDatabase> playDatabaseProvider;

    public ProfileDaoProvider(DatabaseModule databaseModule, javax.inject.Provider<PlayDatabase> playDatabaseProvider) {
        this.databaseModule = databaseModule;
        this.playDatabaseProvider = playDatabaseProvider;
    }

    @Override
    public ProfileDao get() {
        // get goes through the static provide, so both entry points share one null check.
        return provide(databaseModule, playDatabaseProvider.get());
    }

  public static ProfileDao provide(DatabaseModule databaseModule, PlayDatabase playDatabase) {
    // checkNotNullFromProvides throws a NullPointerException on a null DAO; the PlayDatabase is
    // looked up again on each get.
    return Preconditions.checkNotNullFromProvides(databaseModule.provideProfileDao(playDatabase));
  }
}
