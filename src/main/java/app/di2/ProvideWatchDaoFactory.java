/*
 * Supplies MyPurchaseHistoryDao from the PlayDatabase through
 * DatabaseModule.provideMyPurchaseHistoryDao, which ProvidePlayerFactory takes, with Dagger's
 * Preconditions throwing NullPointerException if the module returns null.
 */
package app.di2;

import app.dao.MyPurchaseHistoryDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideWatchDaoFactory implements Factory<MyPurchaseHistoryDao> {
    private final DatabaseModule databaseModule;
    private final javax.inject.Provider<PlayDatabase> playDatabaseProvider;

    public ProvideWatchDaoFactory(DatabaseModule databaseModule, javax.inject.Provider<PlayDatabase> playDatabaseProvider) {
        this.databaseModule = databaseModule;
        this.playDatabaseProvider = playDatabaseProvider;
    }

    @Override
    public MyPurchaseHistoryDao get() {
        // The database provider is asked again on each call, and no DAO is kept here.
        return create(databaseModule, playDatabaseProvider.get());
    }

    public static MyPurchaseHistoryDao create(DatabaseModule databaseModule, PlayDatabase playDatabase) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideMyPurchaseHistoryDao(playDatabase));
    }
}
