/*
 * Dagger Factory for a SettingsDao: get resolves a PlayDatabase, the type PlayDatabaseProvider in
 * this package produces, and passes it to provide.
 */
package app.di2;

import app.dao.SettingsDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class PlayDatabaseDaoProvider implements Factory<SettingsDao> {
    private final DatabaseModule databaseModule;
    private final javax.inject.Provider<PlayDatabase> playDatabaseProvider;

    public PlayDatabaseDaoProvider(DatabaseModule databaseModule, javax.inject.Provider<PlayDatabase> playDatabaseProvider) {
        this.databaseModule = databaseModule;
        this.playDatabaseProvider = playDatabaseProvider;
    }

    @Override
    public SettingsDao get() {
        // The database is looked up on each call, so provideSettingsDao receives whatever
        // PlayDatabase that provider returns at the time.
        return provide(databaseModule, playDatabaseProvider.get());
    }

  public static SettingsDao provide(DatabaseModule databaseModule,
      PlayDatabase playDatabase) {
    // The SettingsDao comes from the given PlayDatabase through DatabaseModule.
    return Preconditions.checkNotNullFromProvides(databaseModule.provideSettingsDao(playDatabase));
  }
}
