package app.di2;

import app.auth.storage.SecurePreferences;
import app.config.ChatSessionStore;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideControllerFactory implements Factory<ChatSessionStore> {
    public static ChatSessionStore create(ApplicationModule appModule, SecurePreferences securePreferences) {
        // ChatSessionStore comes only from SecurePreferences, through provideChatDataManager.
        return Preconditions.checkNotNullFromProvides(appModule.provideChatDataManager(securePreferences));
    }
}
