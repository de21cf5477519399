package app.di2;

import app.auth.storage.SecurePreferences;
import app.config.AccountManager;
import app.config.TooltipManager;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideRequestFactory implements Factory<TooltipManager> {
    /**
     * TooltipManager is built by provideDeviceAccountManager from SecurePreferences and
     * AccountManager.
     */
    public static TooltipManager create(ApplicationModule appModule, SecurePreferences securePreferences, AccountManager accountManager) {
        return Preconditions.checkNotNullFromProvides(appModule.provideDeviceAccountManager(securePreferences, accountManager));
    }
}
