/*
 * Supplies SecurePreferences built from the Android Context by
 * ApplicationModule.provideSecurePreferences, rejecting null; ProvideStoreFactory also produces
 * SecurePreferences, so the component decides which binding each consumer gets.
 */
package app.di2;

import android.content.Context;
import app.auth.storage.SecurePreferences;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideClientFactory implements Factory<SecurePreferences> {
    private final ApplicationModule appModule;
    private final javax.inject.Provider<Context> contextProvider;

    public ProvideClientFactory(ApplicationModule appModule, javax.inject.Provider<Context> contextProvider) {
        this.appModule = appModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public SecurePreferences get() {
        return create(appModule, contextProvider.get());
    }

    public static SecurePreferences create(ApplicationModule appModule, Context context) {
        return Preconditions.checkNotNullFromProvides(appModule.provideSecurePreferences(context));
    }
}
