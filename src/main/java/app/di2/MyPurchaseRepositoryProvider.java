package app.di2;

import app.config.AccountManager;
import app.dao.MyPurchaseHistoryDao;
import purchase.MyPurchaseRepository;

public final class MyPurchaseRepositoryProvider implements zl.b<MyPurchaseRepository> {
  public static MyPurchaseRepository provide(ServiceFactory2 serviceFactory2,
      AccountManager accountManager, MyPurchaseHistoryDao myPurchaseHistoryDao) {
    // The purchase history repository is built only from the account manager and the purchase
    // history DAO.
    return zl.d.d(serviceFactory2.createPurchaseHistoryRepository(accountManager, myPurchaseHistoryDao));
  }
}
