/*
 * Dagger Factory for a FirebaseRemoteConfig: get resolves a Context, and provide obtains the
 * instance from ServiceFactory.createRemoteConfig.
 */
package app.di2;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class RemoteConfigProvider implements Factory<FirebaseRemoteConfig> {
    private final ServiceFactory serviceFactory;
    private final javax.inject.Provider<Context> contextProvider;

    public RemoteConfigProvider(ServiceFactory serviceFactory, javax.inject.Provider<Context> contextProvider) {
        this.serviceFactory = serviceFactory;
        this.contextProvider = contextProvider;
    }

    @Override
    public FirebaseRemoteConfig get() {
        // The Context is resolved on each call.
        return provide(serviceFactory, contextProvider.get());
    }

  public static FirebaseRemoteConfig provide(ServiceFactory serviceFactory, Context context) {
    // A null makes checkNotNullFromProvides throw a NullPointerException; the result is the type
    // RemoteConfigRepositoryProvider takes first.
    return Preconditions.checkNotNullFromProvides(serviceFactory.createRemoteConfig(context));
  }
}
