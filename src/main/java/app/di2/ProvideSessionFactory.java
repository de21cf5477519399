/*
 * Supplies ProfileSettingsStore, built from SecurePreferences by
 * ApplicationModule.provideTokenManager; every ProvideVideoCore service factory and all four
 * NetworkHeaderProvider factories here take this store, and a null one throws
 * NullPointerException.
 */
package app.di2;

import app.auth.storage.SecurePreferences;
import app.config.ProfileSettingsStore;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideSessionFactory implements Factory<ProfileSettingsStore> {
    private final ApplicationModule appModule;
    private final javax.inject.Provider<SecurePreferences> securePreferencesProvider;

    public ProvideSessionFactory(ApplicationModule appModule, javax.inject.Provider<SecurePreferences> securePreferencesProvider) {
        this.appModule = appModule;
        this.securePreferencesProvider = securePreferencesProvider;
    }

    @Override
    public ProfileSettingsStore get() {
        return create(appModule, securePreferencesProvider.get());
    }

    /**
     * Static, so a caller holding SecurePreferences can build the store directly under the same
     * null check.
     */
    public static ProfileSettingsStore create(ApplicationModule appModule, SecurePreferences securePreferences) {
        return Preconditions.checkNotNullFromProvides(appModule.provideTokenManager(securePreferences));
    }
}
