package app.di2;

import app.api.MyListApi;
import app.api.SportsApi;
import app.config.AccountManager;
import app.config.DeviceStore;
import app.config.ProfileSettings;
import app.dao.WatchLaterDao;
import app.network3.Provider;
import live.event.repository.LiveEventRepository;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class LiveEventRepositoryProvider implements Factory<LiveEventRepository> {
  public static LiveEventRepository provide(ServiceFactory2 serviceFactory2,
      Provider<SportsApi> provider, Provider<MyListApi> myListApiProvider, WatchLaterDao watchLaterDao,
      AccountManager accountManager, ProfileSettings profileSettings, DeviceStore deviceStore) {
    // createPlaylistRepository builds the object bound here as LiveEventRepository. Both API
    // providers are handed on without being called.
    return Preconditions.checkNotNullFromProvides(serviceFactory2.createPlaylistRepository(provider, myListApiProvider,
        watchLaterDao, accountManager, profileSettings, deviceStore));
  }
}
