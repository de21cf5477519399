package app.di2;

import android.content.Context;
import app.auth.storage.SecurePreferences;

public final class ProvideStoreFactory implements zl.b<SecurePreferences> {
    /**
     * Takes an existing SecurePreferences as input, so another binding must supply it first.
     */
    public static SecurePreferences create(AppModule appModule, Context context, SecurePreferences securePreferences) {
        return zl.d.d(appModule.provideSecurePreferencesWithFallback(context, securePreferences));
    }
}
