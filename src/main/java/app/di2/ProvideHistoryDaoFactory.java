package app.di2;

import app.dao.DownloadEventTicketDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideHistoryDaoFactory implements Factory<DownloadEventTicketDao> {
    public static DownloadEventTicketDao create(DatabaseModule databaseModule, PlayDatabase playDatabase) {
        // Returns DownloadEventTicketDao from PlayDatabase; ProvidePlayerFactory takes this type
        // too.
        return Preconditions.checkNotNullFromProvides(databaseModule.provideDownloadEventTicketDao(playDatabase));
    }
}
