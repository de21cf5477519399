package app.di2;

import android.content.Context;

import com.telvilia.mobile.video.core.database.PlayDatabase;

public final class PlayDatabaseProvider implements zl.b<PlayDatabase> {
  public static PlayDatabase provide(DatabaseModule databaseModule, Context context) {
    // The database comes from DatabaseModule; every DAO provider here takes this PlayDatabase as
    // input.
    return zl.d.d(databaseModule.providePlayDatabase(context));
  }
}
