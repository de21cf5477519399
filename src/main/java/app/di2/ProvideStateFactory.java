package app.di2;

import app.api.OrderApi;
import app.api2.BackendService;
import app.config.AccountManager;
import app.config.ProfileSettings;
import app.dao.MyPurchaseVisitDao;
import app.dao.WowGiftDao;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideStateFactory implements Factory<BackendService> {
    /**
     * Takes the OrderApi provider, two DAOs and account state, all passed unchanged and in this
     * order to createTvodRepository.
     */
    public static BackendService create(ServiceFactory2 serviceFactory2, Provider<OrderApi> provider, ProfileSettings profileSettings, AccountManager accountManager, WowGiftDao wowGiftDao, MyPurchaseVisitDao myPurchaseVisitDao) {
        return Preconditions.checkNotNullFromProvides(serviceFactory2.createTvodRepository(provider, profileSettings, accountManager, wowGiftDao, myPurchaseVisitDao));
    }
}
