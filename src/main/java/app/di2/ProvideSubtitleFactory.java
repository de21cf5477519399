package app.di2;

import app.abtest.AbTestManager;
import app.api.ExperimentService;
import app.config.ProfileSettingsStore;
import app.network3.Provider;

public final class ProvideSubtitleFactory implements zl.b<AbTestManager> {
    /**
     * value is a plain String forwarded last, and any String binding would type-check here.
     */
    public static AbTestManager create(AppModule appModule, Provider<ExperimentService> provider, ProfileSettingsStore profileSettingsStore, String value) {
        return zl.d.d(appModule.provideAbTestManager(provider, profileSettingsStore, value));
    }
}
