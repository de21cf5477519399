/*
 * Supplies the DownloadTicketDao binding by passing the PlayDatabase from its provider to
 * DatabaseModule.provideDownloadTicketDao, with create turning a null DAO into a
 * NullPointerException.
 */
package app.di2;

import app.dao.DownloadTicketDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideBookmarkDaoFactory implements Factory<DownloadTicketDao> {
    private final DatabaseModule databaseModule;
    private final javax.inject.Provider<PlayDatabase> playDatabaseProvider;

    public ProvideBookmarkDaoFactory(DatabaseModule databaseModule, javax.inject.Provider<PlayDatabase> playDatabaseProvider) {
        this.databaseModule = databaseModule;
        this.playDatabaseProvider = playDatabaseProvider;
    }

    @Override
    public DownloadTicketDao get() {
        // The database is requested again on each call; whether it is one shared instance depends
        // on the provider wired in, not on this class.
        return create(databaseModule, playDatabaseProvider.get());
    }

    public static DownloadTicketDao create(DatabaseModule databaseModule, PlayDatabase playDatabase) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideDownloadTicketDao(playDatabase));
    }
}
