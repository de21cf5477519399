package app.di2;

import app.dao.SearchHistoryDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;

public final class SearchHistoryDaoProvider implements zl.b<SearchHistoryDao> {
  public static SearchHistoryDao provide(DatabaseModule databaseModule,
      PlayDatabase playDatabase) {
    // provideRecentViewDao supplies this SearchHistoryDao, and SearchRepositoryProvider takes it
    // as input.
    return zl.d.d(databaseModule.provideRecentViewDao(playDatabase));
  }
}
