package app.di2;

import app.dao.MyPurchaseHistoryDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideWatchDaoFactory implements Factory<MyPurchaseHistoryDao> {
    public static MyPurchaseHistoryDao create(DatabaseModule databaseModule, PlayDatabase playDatabase) {
        // Returns MyPurchaseHistoryDao from PlayDatabase through provideMyPurchaseHistoryDao, in
        // declared order.
        return Preconditions.checkNotNullFromProvides(databaseModule.provideMyPurchaseHistoryDao(playDatabase));
    }
}
