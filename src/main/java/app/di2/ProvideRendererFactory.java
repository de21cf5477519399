package app.di2;

import android.content.Context;
import app.analytics6.AnalyticsTracker;
import app.config.AccountManager;
import app.config.ApiConfig;

public final class ProvideRendererFactory implements zl.b<AnalyticsTracker> {
    public static AnalyticsTracker create(AppModule appModule, Context context, AccountManager accountManager, ApiConfig apiConfig) {
        // Produces AnalyticsTracker, not AnalyticsTracker2; provideSessionTracker needs Context,
        // AccountManager and ApiConfig.
        return zl.d.d(appModule.provideSessionTracker(context, accountManager, apiConfig));
    }
}
