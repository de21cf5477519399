/*
 * Supplies WatchLaterDao from the PlayDatabase through DatabaseModule.provideWatchLaterDao;
 * ProvideAggregatorFactory and ProvidePlayerFactory both depend on it, and a null DAO becomes a
 * NullPointerException.
 */
package app.di2;

import app.dao.WatchLaterDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvidePlaybackDaoFactory implements Factory<WatchLaterDao> {
    private final DatabaseModule databaseModule;
    private final javax.inject.Provider<PlayDatabase> playDatabaseProvider;

    public ProvidePlaybackDaoFactory(DatabaseModule databaseModule, javax.inject.Provider<PlayDatabase> playDatabaseProvider) {
        this.databaseModule = databaseModule;
        this.playDatabaseProvider = playDatabaseProvider;
    }

    @Override
    public WatchLaterDao get() {
        // The database provider is queried on each call.
        return create(databaseModule, playDatabaseProvider.get());
    }

    public static WatchLaterDao create(DatabaseModule databaseModule, PlayDatabase playDatabase) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideWatchLaterDao(playDatabase));
    }
}
