package app.di2;

import android.content.Context;
import app.auth.storage.SecurePreferences;
import app.config.DeviceStore;
import app.config.DeviceTypeProvider;

public final class ProvideRepositoryFactory implements zl.b<DeviceStore> {
    public static DeviceStore create(AppModule appModule, Context context, SecurePreferences securePreferences, DeviceTypeProvider deviceTypeProvider) {
        // DeviceStore needs SecurePreferences and DeviceTypeProvider. Many service factories take
        // DeviceStore, so this must resolve early.
        return zl.d.d(appModule.provideDeviceManager(context, securePreferences, deviceTypeProvider));
    }
}
