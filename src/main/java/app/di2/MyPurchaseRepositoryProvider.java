/*
 * Dagger Factory for a MyPurchaseRepository: get resolves an AccountManager and a
 * MyPurchaseHistoryDao, and provide forwards both, in that order, to
 * ServiceFactory2.createPurchaseHistoryRepository.
 */
package app.di2;

import app.config.AccountManager;
import app.dao.MyPurchaseHistoryDao;
import purchase.MyPurchaseRepository;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class MyPurchaseRepositoryProvider implements Factory<MyPurchaseRepository> {
    private final ServiceFactory2 serviceFactory2;
    private final javax.inject.Provider<AccountManager> accountManagerProvider;
    private final javax.inject.Provider<MyPurchaseHistoryDao> myPurchaseHistoryDaoProvider;

    public MyPurchaseRepositoryProvider(ServiceFactory2 serviceFactory2, javax.inject.Provider<AccountManager> accountManagerProvider, javax.inject.Provider<MyPurchaseHistoryDao> myPurchaseHistoryDaoProvider) {
        this.serviceFactory2 = serviceFactory2;
        this.accountManagerProvider = accountManagerProvider;
        this.myPurchaseHistoryDaoProvider = myPurchaseHistoryDaoProvider;
    }

    @Override
    public MyPurchaseRepository get() {
        // Both inputs are looked up on each call, so this factory caches neither the repository
        // nor its inputs.
        return provide(serviceFactory2, accountManagerProvider.get(), myPurchaseHistoryDaoProvider.get());
    }

  public static MyPurchaseRepository provide(ServiceFactory2 serviceFactory2,
      AccountManager accountManager, MyPurchaseHistoryDao myPurchaseHistoryDao) {
    // checkNotNullFromProvides throws a NullPointerException if the ServiceFactory2 call yields
    // null, so callers never receive a null repository.
    return Preconditions.checkNotNullFromProvides(serviceFactory2.createPurchaseHistoryRepository(accountManager, myPurchaseHistoryDao));
  }
}
