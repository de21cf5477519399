package app.di2;

import app.dao.SearchHistorySettingDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;

public final class SearchHistorySettingDaoProvider implements zl.b<SearchHistorySettingDao> {
  public static SearchHistorySettingDao provide(DatabaseModule databaseModule,
      PlayDatabase playDatabase) {
    // The search history setting DAO comes from the given PlayDatabase through DatabaseModule.
    return zl.d.d(databaseModule.provideSearchHistorySettingDao(playDatabase));
  }
}
