package app.di2;

import app.auth.storage.SecurePreferences;
import app.config.ProfileSettingsStore;

public final class ProvideSessionFactory implements zl.b<ProfileSettingsStore> {
    /**
     * ProfileSettingsStore comes from SecurePreferences through provideTokenManager, so the
     * preferences resolve first.
     */
    public static ProfileSettingsStore create(AppModule appModule, SecurePreferences securePreferences) {
        return zl.d.d(appModule.provideTokenManager(securePreferences));
    }
}
