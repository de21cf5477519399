/*
 * Supplies ChatSessionStore from SecurePreferences through
 * ApplicationModule.provideChatDataManager; ProvidePlayerFactory and ProvideTrackerFactory in this
 * package both take the result.
 */
package app.di2;

import app.auth.storage.SecurePreferences;
import app.config.ChatSessionStore;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideControllerFactory implements Factory<ChatSessionStore> {
    private final ApplicationModule appModule;
    private final javax.inject.Provider<SecurePreferences> securePreferencesProvider;

    public ProvideControllerFactory(ApplicationModule appModule, javax.inject.Provider<SecurePreferences> securePreferencesProvider) {
        this.appModule = appModule;
        this.securePreferencesProvider = securePreferencesProvider;
    }

    @Override
    public ChatSessionStore get() {
        return create(appModule, securePreferencesProvider.get());
    }

    /**
     * Static path for callers that already hold SecurePreferences; it skips the provider but still
     * throws NullPointerException on a null store.
     */
    public static ChatSessionStore create(ApplicationModule appModule, SecurePreferences securePreferences) {
        return Preconditions.checkNotNullFromProvides(appModule.provideChatDataManager(securePreferences));
    }
}
