/*
 * Dagger Factory for a RoomService: get resolves an app.network3.Provider of GarneRelApi,
 * ProfileSettings and a RemoteConfigRepository, and provide passes them in that order to
 * ServiceFactory2.createRoomRepository.
 */
package app.di2;

import app.api.GarneRelApi;
import app.auth.RemoteConfigRepository;
import app.config.ProfileSettings;
import app.garnerel.RoomService;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class RoomServiceProvider implements Factory<RoomService> {
    private final ServiceFactory2 serviceFactory2;
    /**
     * Opening this javax.inject.Provider yields the nested app.network3.Provider, which reaches
     * ServiceFactory2 unopened.
     */
    private final javax.inject.Provider<Provider<GarneRelApi>> providerProvider;
    private final javax.inject.Provider<ProfileSettings> profileSettingsProvider;
    private final javax.inject.Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

    public RoomServiceProvider(ServiceFactory2 serviceFactory2, javax.inject.Provider<Provider<GarneRelApi>> providerProvider, javax.inject.Provider<ProfileSettings> profileSettingsProvider, javax.inject.Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
        this.serviceFactory2 = serviceFactory2;
        this.providerProvider = providerProvider;
        this.profileSettingsProvider = profileSettingsProvider;
        this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    }

    @Override
    public RoomService get() {
        // Each call fetches all three inputs again and calls ServiceFactory2 again; nothing is
        // cached here.
        return provide(serviceFactory2, providerProvider.get(), profileSettingsProvider.get(), remoteConfigRepositoryProvider.get());
    }

  public static RoomService provide(ServiceFactory2 serviceFactory2, Provider<GarneRelApi> provider,
      ProfileSettings profileSettings, RemoteConfigRepository remoteConfigRepository) {
    // checkNotNullFromProvides throws a NullPointerException if createRoomRepository returns null,
    // so callers never see a null RoomService.
    return Preconditions.checkNotNullFromProvides(serviceFactory2.createRoomRepository(provider, profileSettings,
        remoteConfigRepository));
  }
}
