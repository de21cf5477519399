package app.di2;

import app.api.PlaybackApi;
import app.auth.RemoteConfigRepository;
import app.config.ConnectionMonitor;
import app.config.HeartbeatManager;
import app.network3.Provider;

public final class HeartbeatManagerProvider implements zl.b<HeartbeatManager> {
  public static HeartbeatManager provide(ApplicationModule applicationModule,
      Provider<PlaybackApi> provider, RemoteConfigRepository remoteConfigRepository,
      ConnectionMonitor connectionMonitor) {
    // provideGooglePlayManager builds the object that this class binds as HeartbeatManager, so
    // that method's name does not match the type it supplies.
    return zl.d.d(
        applicationModule.provideGooglePlayManager(provider, remoteConfigRepository, connectionMonitor));
  }
}
