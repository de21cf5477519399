/*
 * Supplies ChatRepository through ApplicationModule.provideChatRepository from a ChatService
 * wrapper, the AccountManager, ChatSessionStore and ChatDao. get() reads the four providers in
 * order, and create forwards them, throwing NullPointerException if the repository is null.
 * ChatSessionStore and ChatDao come from ProvideControllerFactory and ProvideAdapterFactory in
 * this package.
 */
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
    private final ApplicationModule appModule;
    /**
     * Holds the provider of the ChatService wrapper that ProvideVideoCoreOFactory builds; this
     * class forwards it unopened.
     */
    private final javax.inject.Provider<Provider<ChatService>> providerProvider;
    private final javax.inject.Provider<AccountManager> accountManagerProvider;
    private final javax.inject.Provider<ChatSessionStore> chatSessionStoreProvider;
    private final javax.inject.Provider<ChatDao> chatDaoProvider;

    public ProvideTrackerFactory(ApplicationModule appModule, javax.inject.Provider<Provider<ChatService>> providerProvider, javax.inject.Provider<AccountManager> accountManagerProvider, javax.inject.Provider<ChatSessionStore> chatSessionStoreProvider, javax.inject.Provider<ChatDao> chatDaoProvider) {
        this.appModule = appModule;
        this.providerProvider = providerProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.chatSessionStoreProvider = chatSessionStoreProvider;
        this.chatDaoProvider = chatDaoProvider;
    }

    @Override
    public ChatRepository get() {
        return create(appModule, providerProvider.get(), accountManagerProvider.get(), chatSessionStoreProvider.get(), chatDaoProvider.get());
    }

    /**
     * Parameter types all differ, so a misordered call fails to compile.
     */
    public static ChatRepository create(ApplicationModule appModule, Provider<ChatService> provider, AccountManager accountManager, ChatSessionStore chatSessionStore, ChatDao chatDao) {
        return Preconditions.checkNotNullFromProvides(appModule.provideChatRepository(provider, accountManager, chatSessionStore, chatDao));
    }
}
