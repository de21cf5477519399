package app.di2;

import app.api.PlaybackApi;
import app.auth.RemoteConfigRepository;
import app.config.ConnectionMonitor;
import app.config.HeartbeatManager;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class HeartbeatManagerProvider implements Factory<HeartbeatManager> {
  public static HeartbeatManager provide(ApplicationModule applicationModule,
      Provider<PlaybackApi> provider, RemoteConfigRepository remoteConfigRepository,
      ConnectionMonitor connectionMonitor) {
    // provideGooglePlayManager builds the object that this class binds as HeartbeatManager, so
    // that method's name does not match the type it supplies.
    return Preconditions.checkNotNullFromProvides(
        applicationModule.provideGooglePlayManager(provider, remoteConfigRepository, connectionMonitor));
  }
}
