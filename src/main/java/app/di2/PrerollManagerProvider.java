package app.di2;

import android.content.Context;

import app.auth.RemoteConfigRepository;
import app.config.AccountManager;
import app.config.PrerollManager;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class PrerollManagerProvider implements Factory<PrerollManager> {
  public static PrerollManager provide(ApplicationModule applicationModule, Context context,
      RemoteConfigRepository remoteConfigRepository, AccountManager accountManager) {
    // provideUpdateManager builds the object bound here as PrerollManager, from context, remote
    // config and account.
    return Preconditions.checkNotNullFromProvides(
        applicationModule.provideUpdateManager(context, remoteConfigRepository, accountManager));
  }
}
