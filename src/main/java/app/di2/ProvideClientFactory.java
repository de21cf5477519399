package app.di2;

import android.content.Context;
import app.auth.storage.SecurePreferences;

public final class ProvideClientFactory implements zl.b<SecurePreferences> {
    public static SecurePreferences create(AppModule appModule, Context context) {
        // Builds SecurePreferences from Context alone; ProvideStoreFactory takes this type as
        // input.
        return zl.d.d(appModule.provideSecurePreferences(context));
    }
}
