package app.di2;

import app.dao.PersonalizeDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;

public final class DatabaseOwnerProvider implements zl.b<PersonalizeDao> {
  public static PersonalizeDao provide(DatabaseModule databaseModule, PlayDatabase playDatabase) {
    // The PersonalizeDao comes from the given PlayDatabase; no new database is opened here.
    return zl.d.d(databaseModule.providePersonalizeDao(playDatabase));
  }
}
