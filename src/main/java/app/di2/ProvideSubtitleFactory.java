/*
 * Supplies AbTestRepository through ApplicationModule.provideAbTestManager from an
 * ExperimentService wrapper, the ProfileSettingsStore and a String, rejecting a null result.
 */
package app.di2;

import app.video.abtest.AbTestRepository;
import app.api.ExperimentService;
import app.config.ProfileSettingsStore;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideSubtitleFactory implements Factory<AbTestRepository> {
    private final ApplicationModule appModule;
    /**
     * The wrapper type is the one ProvideVideoCoreDFactory produces; this class forwards it
     * without calling into it.
     */
    private final javax.inject.Provider<Provider<ExperimentService>> providerProvider;
    private final javax.inject.Provider<ProfileSettingsStore> profileSettingsStoreProvider;
    /**
     * A bare String whose meaning depends on which String binding the component supplies; seven
     * factories here produce String, and any of them would compile.
     */
    private final javax.inject.Provider<String> valueProvider;

    public ProvideSubtitleFactory(ApplicationModule appModule, javax.inject.Provider<Provider<ExperimentService>> providerProvider, javax.inject.Provider<ProfileSettingsStore> profileSettingsStoreProvider, javax.inject.Provider<String> valueProvider) {
        this.appModule = appModule;
        this.providerProvider = providerProvider;
        this.profileSettingsStoreProvider = profileSettingsStoreProvider;
        this.valueProvider = valueProvider;
    }

    @Override
    public AbTestRepository get() {
        return create(appModule, providerProvider.get(), profileSettingsStoreProvider.get(), valueProvider.get());
    }

    public static AbTestRepository create(ApplicationModule appModule, Provider<ExperimentService> provider, ProfileSettingsStore profileSettingsStore, String value) {
        return Preconditions.checkNotNullFromProvides(appModule.provideAbTestManager(provider, profileSettingsStore, value));
    }
}
