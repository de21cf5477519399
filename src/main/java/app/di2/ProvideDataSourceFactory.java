/*
 * Supplies VideoRequestService by handing the current AccountManager to
 * ServiceFactory2.createAccountRepository and rejecting a null result.
 */
package app.di2;

import app.auth.VideoRequestService;
import app.config.AccountManager;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * ServiceFactory2 is a plain field, so all calls share one instance while the account manager is
 * fetched on each get().
 */
public final class ProvideDataSourceFactory implements Factory<VideoRequestService> {
    private final ServiceFactory2 serviceFactory2;
    private final javax.inject.Provider<AccountManager> accountManagerProvider;

    public ProvideDataSourceFactory(ServiceFactory2 serviceFactory2, javax.inject.Provider<AccountManager> accountManagerProvider) {
        this.serviceFactory2 = serviceFactory2;
        this.accountManagerProvider = accountManagerProvider;
    }

    @Override
    public VideoRequestService get() {
        return create(serviceFactory2, accountManagerProvider.get());
    }

    public static VideoRequestService create(ServiceFactory2 serviceFactory2, AccountManager accountManager) {
        return Preconditions.checkNotNullFromProvides(serviceFactory2.createAccountRepository(accountManager));
    }
}
