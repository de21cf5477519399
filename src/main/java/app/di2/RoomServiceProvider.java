package app.di2;

import app.api.GarneRelApi;
import app.auth.RemoteConfigRepository;
import app.config.ProfileSettings;
import app.garnerel.RoomService;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class RoomServiceProvider implements Factory<RoomService> {
  public static RoomService provide(ServiceFactory2 serviceFactory2, Provider<GarneRelApi> provider,
      ProfileSettings profileSettings, RemoteConfigRepository remoteConfigRepository) {
    // createRoomRepository builds the object bound here as RoomService. The group watch API
    // provider is handed on without being called.
    return Preconditions.checkNotNullFromProvides(serviceFactory2.createRoomRepository(provider, profileSettings,
        remoteConfigRepository));
  }
}
