package app.di2;

import app.config.AccountManager;
import app.dao.MyPurchaseHistoryDao;
import purchase.MyPurchaseRepository;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class MyPurchaseRepositoryProvider implements Factory<MyPurchaseRepository> {
  public static MyPurchaseRepository provide(ServiceFactory2 serviceFactory2,
      AccountManager accountManager, MyPurchaseHistoryDao myPurchaseHistoryDao) {
    // The purchase history repository is built only from the account manager and the purchase
    // history DAO.
    return Preconditions.checkNotNullFromProvides(serviceFactory2.createPurchaseHistoryRepository(accountManager, myPurchaseHistoryDao));
  }
}
