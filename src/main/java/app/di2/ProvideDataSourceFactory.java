package app.di2;

import app.auth.VideoRequestService;
import app.config.AccountManager;

public final class ProvideDataSourceFactory implements zl.b<VideoRequestService> {
    /**
     * Needs only AccountManager; createAccountRepository returns the VideoRequestService.
     */
    public static VideoRequestService create(ServiceFactory2 serviceFactory2, AccountManager accountManager) {
        return zl.d.d(serviceFactory2.createAccountRepository(accountManager));
    }
}
