/*
 * Supplies TooltipManager, built by ApplicationModule.provideDeviceAccountManager from
 * SecurePreferences and the AccountManager; ProvideAggregatorFactory takes it as its last
 * dependency.
 */
package app.di2;

import app.auth.storage.SecurePreferences;
import app.config.AccountManager;
import app.config.TooltipManager;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideRequestFactory implements Factory<TooltipManager> {
    private final ApplicationModule appModule;
    private final javax.inject.Provider<SecurePreferences> securePreferencesProvider;
    private final javax.inject.Provider<AccountManager> accountManagerProvider;

    public ProvideRequestFactory(ApplicationModule appModule, javax.inject.Provider<SecurePreferences> securePreferencesProvider, javax.inject.Provider<AccountManager> accountManagerProvider) {
        this.appModule = appModule;
        this.securePreferencesProvider = securePreferencesProvider;
        this.accountManagerProvider = accountManagerProvider;
    }

    @Override
    public TooltipManager get() {
        // SecurePreferences is fetched before the AccountManager, which ProvideDataFactory also
        // builds from SecurePreferences; whether both receive the same preferences object depends
        // on the component's scoping.
        return create(appModule, securePreferencesProvider.get(), accountManagerProvider.get());
    }

    public static TooltipManager create(ApplicationModule appModule, SecurePreferences securePreferences, AccountManager accountManager) {
        return Preconditions.checkNotNullFromProvides(appModule.provideDeviceAccountManager(securePreferences, accountManager));
    }
}
