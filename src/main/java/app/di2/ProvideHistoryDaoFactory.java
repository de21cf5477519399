/*
 * Supplies DownloadEventTicketDao by asking DatabaseModule for it from the PlayDatabase;
 * ProvidePlayerFactory is among its consumers, and a null DAO throws NullPointerException inside
 * create.
 */
package app.di2;

import app.dao.DownloadEventTicketDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideHistoryDaoFactory implements Factory<DownloadEventTicketDao> {
    private final DatabaseModule databaseModule;
    private final javax.inject.Provider<PlayDatabase> playDatabaseProvider;

    public ProvideHistoryDaoFactory(DatabaseModule databaseModule, javax.inject.Provider<PlayDatabase> playDatabaseProvider) {
        this.databaseModule = databaseModule;
        this.playDatabaseProvider = playDatabaseProvider;
    }

    @Override
    public DownloadEventTicketDao get() {
        // Nothing is cached, so each call repeats the module lookup.
        return create(databaseModule, playDatabaseProvider.get());
    }

    public static DownloadEventTicketDao create(DatabaseModule databaseModule, PlayDatabase playDatabase) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideDownloadEventTicketDao(playDatabase));
    }
}
