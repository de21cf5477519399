package app.di2;

import app.dao.MyPurchaseHistoryDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;

public final class ProvideWatchDaoFactory implements zl.b<MyPurchaseHistoryDao> {
    public static MyPurchaseHistoryDao create(DatabaseModule databaseModule, PlayDatabase playDatabase) {
        // Returns MyPurchaseHistoryDao from PlayDatabase through provideMyPurchaseHistoryDao, in
        // declared order.
        return zl.d.d(databaseModule.provideMyPurchaseHistoryDao(playDatabase));
    }
}
