package app.di2;

import app.auth.storage.SecurePreferences;
import app.config.AccountManager;
import app.config.TooltipManager;

public final class ProvideRequestFactory implements zl.b<TooltipManager> {
    /**
     * TooltipManager is built by provideDeviceAccountManager from SecurePreferences and
     * AccountManager.
     */
    public static TooltipManager create(AppModule appModule, SecurePreferences securePreferences, AccountManager accountManager) {
        return zl.d.d(appModule.provideDeviceAccountManager(securePreferences, accountManager));
    }
}
