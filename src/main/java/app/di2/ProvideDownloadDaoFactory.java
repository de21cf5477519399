/*
 * Supplies MyDownloadsHistoryDao from the PlayDatabase through DatabaseModule.provideCardDao;
 * consumers bind to the returned type, not to the module method's name.
 */
package app.di2;

import app.dao.MyDownloadsHistoryDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideDownloadDaoFactory implements Factory<MyDownloadsHistoryDao> {
    private final DatabaseModule databaseModule;
    private final javax.inject.Provider<PlayDatabase> playDatabaseProvider;

    public ProvideDownloadDaoFactory(DatabaseModule databaseModule, javax.inject.Provider<PlayDatabase> playDatabaseProvider) {
        this.databaseModule = databaseModule;
        this.playDatabaseProvider = playDatabaseProvider;
    }

    @Override
    public MyDownloadsHistoryDao get() {
        return create(databaseModule, playDatabaseProvider.get());
    }

    /**
     * Dagger's Preconditions throws NullPointerException when the module yields null, so injected
     * values of this type are never null.
     */
    public static MyDownloadsHistoryDao create(DatabaseModule databaseModule, PlayDatabase playDatabase) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideCardDao(playDatabase));
    }
}
