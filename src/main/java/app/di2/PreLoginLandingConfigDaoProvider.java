package app.di2;

import app.dao.PreLoginLandingConfigDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;

public final class PreLoginLandingConfigDaoProvider implements zl.b<PreLoginLandingConfigDao> {
  public static PreLoginLandingConfigDao provide(DatabaseModule databaseModule,
      PlayDatabase playDatabase) {
    // provideRemoteConfigDao supplies this PreLoginLandingConfigDao, and
    // RemoteConfigRepositoryProvider takes it as input.
    return zl.d.d(databaseModule.provideRemoteConfigDao(playDatabase));
  }
}
