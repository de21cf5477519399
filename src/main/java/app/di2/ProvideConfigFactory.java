/*
 * Supplies ProfileSettings by passing the Android Context, the SettingsDao and the
 * SearchHistorySettingDao to ApplicationModule.provideSettingsManager and throwing
 * NullPointerException if the module returns null.
 */
package app.di2;

import android.content.Context;
import app.config.ProfileSettings;
import app.dao.SearchHistorySettingDao;
import app.dao.SettingsDao;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * ProfileSettings is a different type from ProfileSettingsStore, which ProvideSessionFactory
 * supplies; the two are separate bindings despite the similar names.
 */
public final class ProvideConfigFactory implements Factory<ProfileSettings> {
    private final ApplicationModule appModule;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<SettingsDao> settingsDaoProvider;
    private final javax.inject.Provider<SearchHistorySettingDao> searchHistorySettingDaoProvider;

    public ProvideConfigFactory(ApplicationModule appModule, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<SettingsDao> settingsDaoProvider, javax.inject.Provider<SearchHistorySettingDao> searchHistorySettingDaoProvider) {
        this.appModule = appModule;
        this.contextProvider = contextProvider;
        this.settingsDaoProvider = settingsDaoProvider;
        this.searchHistorySettingDaoProvider = searchHistorySettingDaoProvider;
    }

    @Override
    public ProfileSettings get() {
        // The providers are read left to right, so both DAOs are resolved before the module builds
        // the settings object.
        return create(appModule, contextProvider.get(), settingsDaoProvider.get(), searchHistorySettingDaoProvider.get());
    }

    public static ProfileSettings create(ApplicationModule appModule, Context context, SettingsDao settingsDao, SearchHistorySettingDao searchHistorySettingDao) {
        return Preconditions.checkNotNullFromProvides(appModule.provideSettingsManager(context, settingsDao, searchHistorySettingDao));
    }
}
