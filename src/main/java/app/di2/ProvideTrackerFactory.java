package app.di2;

import app.api.ChatService;
import app.chat.repository.ChatRepository;
import app.config.AccountManager;
import app.config.ChatSessionStore;
import app.dao.ChatDao;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideTrackerFactory implements Factory<ChatRepository> {
    public static ChatRepository create(ApplicationModule appModule, Provider<ChatService> provider, AccountManager accountManager, ChatSessionStore chatSessionStore, ChatDao chatDao) {
        // ChatRepository needs the ChatService provider, ChatSessionStore and ChatDao, so all
        // three chat bindings must exist first.
        return Preconditions.checkNotNullFromProvides(appModule.provideChatRepository(provider, accountManager, chatSessionStore, chatDao));
    }
}
