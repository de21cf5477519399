package app.di2;

import app.dao.DownloadEventTicketDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;

public final class ProvideHistoryDaoFactory implements zl.b<DownloadEventTicketDao> {
    public static DownloadEventTicketDao create(DatabaseModule databaseModule, PlayDatabase playDatabase) {
        // Returns DownloadEventTicketDao from PlayDatabase; ProvidePlayerFactory takes this type
        // too.
        return zl.d.d(databaseModule.provideDownloadEventTicketDao(playDatabase));
    }
}
