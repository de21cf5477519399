package app.di2;

import app.dao.TncDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;

public final class ProvidePlayDaoAFactory implements zl.b<TncDao> {
    /**
     * Returns the TncDao that provideTncV2Dao builds from the given PlayDatabase.
     */
    public static TncDao create(DatabaseModule databaseModule, PlayDatabase playDatabase) {
        return zl.d.d(databaseModule.provideTncV2Dao(playDatabase));
    }
}
