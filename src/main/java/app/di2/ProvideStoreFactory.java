/*
 * Supplies SecurePreferences through ApplicationModule.provideSecurePreferencesWithFallback, which
 * receives the Android Context and another SecurePreferences instance and must not return null.
 */
package app.di2;

import android.content.Context;
import app.auth.storage.SecurePreferences;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideStoreFactory implements Factory<SecurePreferences> {
    private final ApplicationModule appModule;
    private final javax.inject.Provider<Context> contextProvider;
    /**
     * This provider has to resolve to a binding other than the one this factory serves: get()
     * reads it before calling the module, so feeding this factory's own output back in would
     * recurse without end.
     */
    private final javax.inject.Provider<SecurePreferences> securePreferencesProvider;

    public ProvideStoreFactory(ApplicationModule appModule, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<SecurePreferences> securePreferencesProvider) {
        this.appModule = appModule;
        this.contextProvider = contextProvider;
        this.securePreferencesProvider = securePreferencesProvider;
    }

    @Override
    public SecurePreferences get() {
        return create(appModule, contextProvider.get(), securePreferencesProvider.get());
    }

    public static SecurePreferences create(ApplicationModule appModule, Context context, SecurePreferences securePreferences) {
        // A null result throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(appModule.provideSecurePreferencesWithFallback(context, securePreferences));
    }
}
