package app.di2;

import app.dao.SearchHistorySettingDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SearchHistorySettingDaoProvider implements Factory<SearchHistorySettingDao> {
  public static SearchHistorySettingDao provide(DatabaseModule databaseModule,
      PlayDatabase playDatabase) {
    // The search history setting DAO comes from the given PlayDatabase through DatabaseModule.
    return Preconditions.checkNotNullFromProvides(databaseModule.provideSearchHistorySettingDao(playDatabase));
  }
}
