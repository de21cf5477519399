package app.di2;

import app.auth.storage.SecurePreferences;
import app.config.ProfileSettingsStore;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideSessionFactory implements Factory<ProfileSettingsStore> {
    /**
     * ProfileSettingsStore comes from SecurePreferences through provideTokenManager, so the
     * preferences resolve first.
     */
    public static ProfileSettingsStore create(ApplicationModule appModule, SecurePreferences securePreferences) {
        return Preconditions.checkNotNullFromProvides(appModule.provideTokenManager(securePreferences));
    }
}
