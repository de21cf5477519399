package app.di2;

import app.api.DiscoverSocialService;
import app.api.MyListApi;
import app.api.SportsApi;
import app.config.ProfileSettings;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideMediaCoordinatorFactory implements Factory<remote.api.SportsApi> {
    /**
     * The three API dependencies arrive as Provider wrappers, not instances. They pass to
     * createApiLiveRepository in the same order.
     */
    public static remote.api.SportsApi create(ServiceFactory2 serviceFactory2, ProfileSettings profileSettings, Provider<SportsApi> sportsApiProvider, Provider<DiscoverSocialService> discoverSocialServiceProvider, Provider<MyListApi> myListApiProvider) {
        return Preconditions.checkNotNullFromProvides(serviceFactory2.createApiLiveRepository(profileSettings, sportsApiProvider, discoverSocialServiceProvider, myListApiProvider));
    }
}
