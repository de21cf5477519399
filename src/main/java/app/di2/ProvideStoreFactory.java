package app.di2;

import android.content.Context;
import app.auth.storage.SecurePreferences;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideStoreFactory implements Factory<SecurePreferences> {
    /**
     * Takes an existing SecurePreferences as input, so another binding must supply it first.
     */
    public static SecurePreferences create(ApplicationModule appModule, Context context, SecurePreferences securePreferences) {
        return Preconditions.checkNotNullFromProvides(appModule.provideSecurePreferencesWithFallback(context, securePreferences));
    }
}
