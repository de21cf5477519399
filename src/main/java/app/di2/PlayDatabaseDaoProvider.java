package app.di2;

import app.dao.PlayDatabaseDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;

public final class PlayDatabaseDaoProvider implements zl.b<PlayDatabaseDao> {
  public static PlayDatabaseDao provide(DatabaseModule databaseModule,
      PlayDatabase playDatabase) {
    // The PlayDatabaseDao comes from the given PlayDatabase through DatabaseModule.
    return zl.d.d(databaseModule.providePlayDatabaseDao(playDatabase));
  }
}
