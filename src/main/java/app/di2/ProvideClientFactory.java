package app.di2;

import android.content.Context;
import app.auth.storage.SecurePreferences;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideClientFactory implements Factory<SecurePreferences> {
    public static SecurePreferences create(ApplicationModule appModule, Context context) {
        // Builds SecurePreferences from Context alone; ProvideStoreFactory takes this type as
        // input.
        return Preconditions.checkNotNullFromProvides(appModule.provideSecurePreferences(context));
    }
}
