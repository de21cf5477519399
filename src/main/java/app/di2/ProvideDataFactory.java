package app.di2;

import app.auth.storage.SecurePreferences;
import app.config.AccountManager;

public final class ProvideDataFactory implements zl.b<AccountManager> {
    public static AccountManager create(AppModule appModule, SecurePreferences securePreferences) {
        // AccountManager depends on SecurePreferences, so many bindings need the preferences
        // first.
        return zl.d.d(appModule.provideAccountManager(securePreferences));
    }
}
