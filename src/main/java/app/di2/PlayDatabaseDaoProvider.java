package app.di2;

import app.dao.SettingsDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class PlayDatabaseDaoProvider implements Factory<SettingsDao> {
  public static SettingsDao provide(DatabaseModule databaseModule,
      PlayDatabase playDatabase) {
    // The SettingsDao comes from the given PlayDatabase through DatabaseModule.
    return Preconditions.checkNotNullFromProvides(databaseModule.provideSettingsDao(playDatabase));
  }
}
