package app.di2;

import android.content.Context;
import app.analytics6.AnalyticsTracker;
import app.config.AccountManager;
import app.config.ApiConfig;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideRendererFactory implements Factory<AnalyticsTracker> {
    public static AnalyticsTracker create(ApplicationModule appModule, Context context, AccountManager accountManager, ApiConfig apiConfig) {
        // Produces AnalyticsTracker, not AnalyticsTracker2; provideSessionTracker needs Context,
        // AccountManager and ApiConfig.
        return Preconditions.checkNotNullFromProvides(appModule.provideSessionTracker(context, accountManager, apiConfig));
    }
}
