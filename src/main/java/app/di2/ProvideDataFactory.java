/*
 * Supplies AccountManager, built from SecurePreferences by
 * ApplicationModule.provideAccountManager; many repository and service factories in this package
 * take the result.
 */
package app.di2;

import app.auth.storage.SecurePreferences;
import app.config.AccountManager;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideDataFactory implements Factory<AccountManager> {
    private final ApplicationModule appModule;
    private final javax.inject.Provider<SecurePreferences> securePreferencesProvider;

    public ProvideDataFactory(ApplicationModule appModule, javax.inject.Provider<SecurePreferences> securePreferencesProvider) {
        this.appModule = appModule;
        this.securePreferencesProvider = securePreferencesProvider;
    }

    @Override
    public AccountManager get() {
        // The preferences provider is read first, then the module runs; a null account manager
        // throws NullPointerException inside create.
        return create(appModule, securePreferencesProvider.get());
    }

    public static AccountManager create(ApplicationModule appModule, SecurePreferences securePreferences) {
        return Preconditions.checkNotNullFromProvides(appModule.provideAccountManager(securePreferences));
    }
}
