package app.di2;

import app.auth.storage.SecurePreferences;
import app.config.ChatSessionStore;

public final class ProvideControllerFactory implements zl.b<ChatSessionStore> {
    public static ChatSessionStore create(AppModule appModule, SecurePreferences securePreferences) {
        // ChatSessionStore comes only from SecurePreferences, through provideChatDataManager.
        return zl.d.d(appModule.provideChatDataManager(securePreferences));
    }
}
