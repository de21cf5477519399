/*
 * Supplies MyPurchaseVisitDao from the PlayDatabase through
 * DatabaseModule.provideMyPurchaseVisitDao; ProvidePlayerFactory and ProvideStateFactory both take
 * it, and create throws NullPointerException on null.
 */
package app.di2;

import app.dao.MyPurchaseVisitDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideLogDaoFactory implements Factory<MyPurchaseVisitDao> {
    private final DatabaseModule databaseModule;
    private final javax.inject.Provider<PlayDatabase> playDatabaseProvider;

    public ProvideLogDaoFactory(DatabaseModule databaseModule, javax.inject.Provider<PlayDatabase> playDatabaseProvider) {
        this.databaseModule = databaseModule;
        this.playDatabaseProvider = playDatabaseProvider;
    }

    @Override
    public MyPurchaseVisitDao get() {
        // The database provider is consulted on each call.
        return create(databaseModule, playDatabaseProvider.get());
    }

    public static MyPurchaseVisitDao create(DatabaseModule databaseModule, PlayDatabase playDatabase) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideMyPurchaseVisitDao(playDatabase));
    }
}
