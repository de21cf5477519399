/*
 * Dagger Factory for a PersonalizeDao: get resolves a PlayDatabase from its provider and hands it
 * to the static provide, which asks DatabaseModule.providePersonalizeDao for the DAO.
 */
package app.di2;

import app.dao.PersonalizeDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DatabaseOwnerProvider implements Factory<PersonalizeDao> {
    private final DatabaseModule databaseModule;
    private final javax.inject.Provider<PlayDatabase> playDatabaseProvider;

    public DatabaseOwnerProvider(DatabaseModule databaseModule, javax.inject.Provider<PlayDatabase> playDatabaseProvider) {
        this.databaseModule = databaseModule;
        this.playDatabaseProvider = playDatabaseProvider;
    }

    @Override
    public PersonalizeDao get() {
        // The PlayDatabase is fetched on every call, so whether callers share one database depends
        // on how that provider is bound.
        return provide(databaseModule, playDatabaseProvider.get());
    }

  public static PersonalizeDao provide(DatabaseModule databaseModule, PlayDatabase playDatabase) {
    return Preconditions.checkNotNullFromProvides(databaseModule.providePersonalizeDao(playDatabase));
  }
}
