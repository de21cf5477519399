package app.di2;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigProvider implements zl.b<FirebaseRemoteConfig> {
  public static FirebaseRemoteConfig provide(ServiceFactory serviceFactory, Context context) {
    // The FirebaseRemoteConfig is built from Context by ServiceFactory.createRemoteConfig.
    return zl.d.d(serviceFactory.createRemoteConfig(context));
  }
}
