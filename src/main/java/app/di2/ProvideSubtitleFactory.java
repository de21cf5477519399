package app.di2;

import app.abtest.AbTestManager;
import app.api.ExperimentService;
import app.config.ProfileSettingsStore;
import app.network3.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideSubtitleFactory implements Factory<AbTestManager> {
    /**
     * value is a plain String forwarded last, and any String binding would type-check here.
     */
    public static AbTestManager create(ApplicationModule appModule, Provider<ExperimentService> provider, ProfileSettingsStore profileSettingsStore, String value) {
        return Preconditions.checkNotNullFromProvides(appModule.provideAbTestManager(provider, profileSettingsStore, value));
    }
}
