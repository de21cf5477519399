package app.di2;

import app.auth.VideoRequestService;
import app.config.AccountManager;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideDataSourceFactory implements Factory<VideoRequestService> {
    /**
     * Needs only AccountManager; createAccountRepository returns the VideoRequestService.
     */
    public static VideoRequestService create(ServiceFactory2 serviceFactory2, AccountManager accountManager) {
        return Preconditions.checkNotNullFromProvides(serviceFactory2.createAccountRepository(accountManager));
    }
}
