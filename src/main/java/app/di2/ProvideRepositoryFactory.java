/*
 * Supplies DeviceStore, built by ApplicationModule.provideDeviceManager from the Android Context,
 * SecurePreferences and a DeviceTypeProvider; many network and repository factories here take the
 * DeviceStore, and create throws NullPointerException rather than let a null spread to them.
 */
package app.di2;

import android.content.Context;
import app.auth.storage.SecurePreferences;
import app.config.DeviceStore;
import app.config.DeviceTypeProvider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideRepositoryFactory implements Factory<DeviceStore> {
    private final ApplicationModule appModule;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<SecurePreferences> securePreferencesProvider;
    /**
     * DeviceTypeProvider is the value type here, not a provider this class opens; it goes to the
     * module as it is.
     */
    private final javax.inject.Provider<DeviceTypeProvider> deviceTypeProviderInstance;

    public ProvideRepositoryFactory(ApplicationModule appModule, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<SecurePreferences> securePreferencesProvider, javax.inject.Provider<DeviceTypeProvider> deviceTypeProviderInstance) {
        this.appModule = appModule;
        this.contextProvider = contextProvider;
        this.securePreferencesProvider = securePreferencesProvider;
        this.deviceTypeProviderInstance = deviceTypeProviderInstance;
    }

    @Override
    public DeviceStore get() {
        return create(appModule, contextProvider.get(), securePreferencesProvider.get(), deviceTypeProviderInstance.get());
    }

    public static DeviceStore create(ApplicationModule appModule, Context context, SecurePreferences securePreferences, DeviceTypeProvider deviceTypeProvider) {
        return Preconditions.checkNotNullFromProvides(appModule.provideDeviceManager(context, securePreferences, deviceTypeProvider));
    }
}
