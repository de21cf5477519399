package app.di2;

import app.dao.TncDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvidePlayDaoAFactory implements Factory<TncDao> {
    /**
     * Returns the TncDao that provideTncV2Dao builds from the given PlayDatabase.
     */
    public static TncDao create(DatabaseModule databaseModule, PlayDatabase playDatabase) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideTncV2Dao(playDatabase));
    }
}
