/*
 * Dagger Factory for a SearchHistorySettingDao: get resolves a PlayDatabase, and provide obtains
 * the DAO from DatabaseModule.provideSearchHistorySettingDao.
 */
package app.di2;

import app.dao.SearchHistorySettingDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SearchHistorySettingDaoProvider implements Factory<SearchHistorySettingDao> {
    private final DatabaseModule databaseModule;
    private final javax.inject.Provider<PlayDatabase> playDatabaseProvider;

    public SearchHistorySettingDaoProvider(DatabaseModule databaseModule, javax.inject.Provider<PlayDatabase> playDatabaseProvider) {
        this.databaseModule = databaseModule;
        this.playDatabaseProvider = playDatabaseProvider;
    }

    @Override
    public SearchHistorySettingDao get() {
        // The database is resolved on every call and passed through the static provide, so both
        // entry points share the same null check.
        return provide(databaseModule, playDatabaseProvider.get());
    }

  public static SearchHistorySettingDao provide(DatabaseModule databaseModule,
      PlayDatabase playDatabase) {
    // A null DAO makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(databaseModule.provideSearchHistorySettingDao(playDatabase));
  }
}
