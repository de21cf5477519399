package app.di2;

import android.content.Context;
import app.config.ProfileSettings;
import app.dao.SearchHistorySettingDao;
import app.dao.SettingsDao;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideConfigFactory implements Factory<ProfileSettings> {
    /**
     * Builds ProfileSettings from both settings DAOs, so each DAO binding must resolve first.
     */
    public static ProfileSettings create(ApplicationModule appModule, Context context, SettingsDao settingsDao, SearchHistorySettingDao searchHistorySettingDao) {
        return Preconditions.checkNotNullFromProvides(appModule.provideSettingsManager(context, settingsDao, searchHistorySettingDao));
    }
}
