package app.di2;

import app.dao.PlayDatabaseDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class PlayDatabaseDaoProvider implements Factory<PlayDatabaseDao> {
  public static PlayDatabaseDao provide(DatabaseModule databaseModule,
      PlayDatabase playDatabase) {
    // The PlayDatabaseDao comes from the given PlayDatabase through DatabaseModule.
    return Preconditions.checkNotNullFromProvides(databaseModule.providePlayDatabaseDao(playDatabase));
  }
}
