package app.di2;

import android.content.Context;
import app.auth.storage.SecurePreferences;
import app.config.DeviceStore;
import app.config.DeviceTypeProvider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideRepositoryFactory implements Factory<DeviceStore> {
    public static DeviceStore create(ApplicationModule appModule, Context context, SecurePreferences securePreferences, DeviceTypeProvider deviceTypeProvider) {
        // DeviceStore needs SecurePreferences and DeviceTypeProvider. Many service factories take
        // DeviceStore, so this must resolve early.
        return Preconditions.checkNotNullFromProvides(appModule.provideDeviceManager(context, securePreferences, deviceTypeProvider));
    }
}
