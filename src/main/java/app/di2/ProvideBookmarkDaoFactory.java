package app.di2;

import app.dao.DownloadTicketDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideBookmarkDaoFactory implements Factory<DownloadTicketDao> {
    public static DownloadTicketDao create(DatabaseModule databaseModule, PlayDatabase playDatabase) {
        // Returns DownloadTicketDao from PlayDatabase through provideDownloadTicketDao.
        return Preconditions.checkNotNullFromProvides(databaseModule.provideDownloadTicketDao(playDatabase));
    }
}
