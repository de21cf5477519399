package app.di2;

import app.dao.WatchLaterDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;

public final class ProvidePlaybackDaoFactory implements zl.b<WatchLaterDao> {
    /**
     * Returns a WatchLaterDao that provideWatchLaterDao gets from the given PlayDatabase.
     */
    public static WatchLaterDao create(DatabaseModule databaseModule, PlayDatabase playDatabase) {
        return zl.d.d(databaseModule.provideWatchLaterDao(playDatabase));
    }
}
