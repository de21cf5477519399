package app.di2;

import app.dao.WatchLaterDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvidePlaybackDaoFactory implements Factory<WatchLaterDao> {
    /**
     * Returns a WatchLaterDao that provideWatchLaterDao gets from the given PlayDatabase.
     */
    public static WatchLaterDao create(DatabaseModule databaseModule, PlayDatabase playDatabase) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideWatchLaterDao(playDatabase));
    }
}
