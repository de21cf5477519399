/*
 * Dagger Factory for a SearchHistoryDao: get resolves a PlayDatabase, and provide obtains the DAO
 * from DatabaseModule.provideRecentViewDao.
 */
package app.di2;

import app.dao.SearchHistoryDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SearchHistoryDaoProvider implements Factory<SearchHistoryDao> {
    private final DatabaseModule databaseModule;
    private final javax.inject.Provider<PlayDatabase> playDatabaseProvider;

    public SearchHistoryDaoProvider(DatabaseModule databaseModule, javax.inject.Provider<PlayDatabase> playDatabaseProvider) {
        this.databaseModule = databaseModule;
        this.playDatabaseProvider = playDatabaseProvider;
    }

    @Override
    public SearchHistoryDao get() {
        // The PlayDatabase is looked up on each call.
        return provide(databaseModule, playDatabaseProvider.get());
    }

  public static SearchHistoryDao provide(DatabaseModule databaseModule,
      PlayDatabase playDatabase) {
    // checkNotNullFromProvides throws a NullPointerException on a null DAO; the result is the
    // SearchHistoryDao type that SearchRepositoryProvider takes.
    return Preconditions.checkNotNullFromProvides(databaseModule.provideRecentViewDao(playDatabase));
  }
}
