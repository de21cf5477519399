package app.di2;

import app.dao.MyDownloadsHistoryDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;

public final class ProvideDownloadDaoFactory implements zl.b<MyDownloadsHistoryDao> {
    public static MyDownloadsHistoryDao create(DatabaseModule databaseModule, PlayDatabase playDatabase) {
        // Returns a MyDownloadsHistoryDao that provideCardDao builds from PlayDatabase.
        return zl.d.d(databaseModule.provideCardDao(playDatabase));
    }
}
