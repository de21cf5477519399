/*
 * Supplies DownloadDao from the PlayDatabase by way of DatabaseModule.provideCategoryDao; the
 * binding is keyed by the returned type, whatever the module method is called.
 */
package app.di2;

import app.dao.DownloadDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideQueueDaoFactory implements Factory<DownloadDao> {
    private final DatabaseModule databaseModule;
    private final javax.inject.Provider<PlayDatabase> playDatabaseProvider;

    public ProvideQueueDaoFactory(DatabaseModule databaseModule, javax.inject.Provider<PlayDatabase> playDatabaseProvider) {
        this.databaseModule = databaseModule;
        this.playDatabaseProvider = playDatabaseProvider;
    }

    @Override
    public DownloadDao get() {
        return create(databaseModule, playDatabaseProvider.get());
    }

    public static DownloadDao create(DatabaseModule databaseModule, PlayDatabase playDatabase) {
        // A null from the module becomes a NullPointerException here rather than a later failure
        // inside a consumer.
        return Preconditions.checkNotNullFromProvides(databaseModule.provideCategoryDao(playDatabase));
    }
}
