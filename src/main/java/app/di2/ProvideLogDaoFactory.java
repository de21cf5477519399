package app.di2;

import app.dao.MyPurchaseVisitDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;

public final class ProvideLogDaoFactory implements zl.b<MyPurchaseVisitDao> {
    public static MyPurchaseVisitDao create(DatabaseModule databaseModule, PlayDatabase playDatabase) {
        // Returns MyPurchaseVisitDao from PlayDatabase; ProvideStateFactory takes this type too.
        return zl.d.d(databaseModule.provideMyPurchaseVisitDao(playDatabase));
    }
}
