package app.di2;

import app.dao.WowGiftDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;

public final class ProvideCacheDaoFactory implements zl.b<WowGiftDao> {
    /**
     * Returns the WowGiftDao that provideWowGiftTitlesDao builds from PlayDatabase.
     */
    public static WowGiftDao create(DatabaseModule databaseModule, PlayDatabase playDatabase) {
        return zl.d.d(databaseModule.provideWowGiftTitlesDao(playDatabase));
    }
}
