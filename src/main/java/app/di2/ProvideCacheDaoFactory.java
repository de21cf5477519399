/*
 * Supplies WowGiftDao from the PlayDatabase by way of DatabaseModule.provideWowGiftTitlesDao, with
 * Dagger's Preconditions turning a null result into a NullPointerException.
 */
package app.di2;

import app.dao.WowGiftDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideCacheDaoFactory implements Factory<WowGiftDao> {
    private final DatabaseModule databaseModule;
    private final javax.inject.Provider<PlayDatabase> playDatabaseProvider;

    public ProvideCacheDaoFactory(DatabaseModule databaseModule, javax.inject.Provider<PlayDatabase> playDatabaseProvider) {
        this.databaseModule = databaseModule;
        this.playDatabaseProvider = playDatabaseProvider;
    }

    @Override
    public WowGiftDao get() {
        return create(databaseModule, playDatabaseProvider.get());
    }

    /**
     * Static, so code already holding a PlayDatabase can obtain the DAO without a factory
     * instance; the same null check applies on that path.
     */
    public static WowGiftDao create(DatabaseModule databaseModule, PlayDatabase playDatabase) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideWowGiftTitlesDao(playDatabase));
    }
}
