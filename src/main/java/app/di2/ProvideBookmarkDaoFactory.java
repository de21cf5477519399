package app.di2;

import app.dao.DownloadTicketDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;

public final class ProvideBookmarkDaoFactory implements zl.b<DownloadTicketDao> {
    public static DownloadTicketDao create(DatabaseModule databaseModule, PlayDatabase playDatabase) {
        // Returns DownloadTicketDao from PlayDatabase through provideDownloadTicketDao.
        return zl.d.d(databaseModule.provideDownloadTicketDao(playDatabase));
    }
}
