/*
 * Supplies TncDao from the PlayDatabase using DatabaseModule.provideTncV2Dao; ProvidePlayerFactory
 * takes it as its last dependency, and a null DAO throws NullPointerException in create.
 */
package app.di2;

import app.dao.TncDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvidePlayDaoAFactory implements Factory<TncDao> {
    private final DatabaseModule databaseModule;
    private final javax.inject.Provider<PlayDatabase> playDatabaseProvider;

    public ProvidePlayDaoAFactory(DatabaseModule databaseModule, javax.inject.Provider<PlayDatabase> playDatabaseProvider) {
        this.databaseModule = databaseModule;
        this.playDatabaseProvider = playDatabaseProvider;
    }

    @Override
    public TncDao get() {
        // No instance is cached, so each call repeats the lookup.
        return create(databaseModule, playDatabaseProvider.get());
    }

    public static TncDao create(DatabaseModule databaseModule, PlayDatabase playDatabase) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideTncV2Dao(playDatabase));
    }
}
