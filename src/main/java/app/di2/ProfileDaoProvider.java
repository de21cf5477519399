package app.di2;

import app.dao.ProfileDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;

public final class ProfileDaoProvider implements zl.b<ProfileDao> {
  public static ProfileDao provide(DatabaseModule databaseModule, PlayDatabase playDatabase) {
    // The ProfileDao comes from the given PlayDatabase through DatabaseModule.
    return zl.d.d(databaseModule.provideProfileDao(playDatabase));
  }
}
