package app.di2;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class RemoteConfigProvider implements Factory<FirebaseRemoteConfig> {
  public static FirebaseRemoteConfig provide(ServiceFactory serviceFactory, Context context) {
    // The FirebaseRemoteConfig is built from Context by ServiceFactory.createRemoteConfig.
    return Preconditions.checkNotNullFromProvides(serviceFactory.createRemoteConfig(context));
  }
}
