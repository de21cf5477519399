package app.di2;

import app.dao.DownloadDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;

public final class ProvideQueueDaoFactory implements zl.b<DownloadDao> {
    public static DownloadDao create(DatabaseModule databaseModule, PlayDatabase playDatabase) {
        // Returns a DownloadDao that provideCategoryDao builds from PlayDatabase.
        return zl.d.d(databaseModule.provideCategoryDao(playDatabase));
    }
}
