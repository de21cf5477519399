package app.di2;

import app.dao.WowGiftDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideCacheDaoFactory implements Factory<WowGiftDao> {
    /**
     * Returns the WowGiftDao that provideWowGiftTitlesDao builds from PlayDatabase.
     */
    public static WowGiftDao create(DatabaseModule databaseModule, PlayDatabase playDatabase) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideWowGiftTitlesDao(playDatabase));
    }
}
