/*
 * Dagger Factory for a PrerollManager: get resolves a Context, a RemoteConfigRepository and an
 * AccountManager, and provide passes them in that order to ApplicationModule.provideUpdateManager.
 */
package app.di2;

import android.content.Context;

import app.auth.RemoteConfigRepository;
import app.config.AccountManager;
import app.config.PrerollManager;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class PrerollManagerProvider implements Factory<PrerollManager> {
    private final ApplicationModule applicationModule;
    private final javax.inject.Provider<Context> contextProvider;
    /**
     * This RemoteConfigRepository type is the one that RemoteConfigRepositoryProvider in this
     * package yields.
     */
    private final javax.inject.Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;
    private final javax.inject.Provider<AccountManager> accountManagerProvider;

    public PrerollManagerProvider(ApplicationModule applicationModule, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<RemoteConfigRepository> remoteConfigRepositoryProvider, javax.inject.Provider<AccountManager> accountManagerProvider) {
        this.applicationModule = applicationModule;
        this.contextProvider = contextProvider;
        this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
        this.accountManagerProvider = accountManagerProvider;
    }

    @Override
    public PrerollManager get() {
        // All three lookups run on each call; this factory keeps no instance between calls.
        return provide(applicationModule, contextProvider.get(), remoteConfigRepositoryProvider.get(), accountManagerProvider.get());
    }

  public static PrerollManager provide(ApplicationModule applicationModule, Context context,
      RemoteConfigRepository remoteConfigRepository, AccountManager accountManager) {
    // checkNotNullFromProvides throws a NullPointerException if provideUpdateManager returns null,
    // so a null manager is never handed out.
    return Preconditions.checkNotNullFromProvides(
        applicationModule.provideUpdateManager(context, remoteConfigRepository, accountManager));
  }
}
