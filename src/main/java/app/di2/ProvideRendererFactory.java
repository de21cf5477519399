/*
 * Supplies AnalyticsTracker from the Android Context, the AccountManager and ApiConfig through
 * ApplicationModule.provideSessionTracker; it is a different type from AnalyticsTracker2, which
 * ProvideAnalyticsFactory supplies.
 */
package app.di2;

import android.content.Context;
import app.analytics6.AnalyticsTracker;
import app.config.AccountManager;
import app.config.ApiConfig;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideRendererFactory implements Factory<AnalyticsTracker> {
    private final ApplicationModule appModule;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<AccountManager> accountManagerProvider;
    private final javax.inject.Provider<ApiConfig> apiConfigProvider;

    public ProvideRendererFactory(ApplicationModule appModule, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AccountManager> accountManagerProvider, javax.inject.Provider<ApiConfig> apiConfigProvider) {
        this.appModule = appModule;
        this.contextProvider = contextProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.apiConfigProvider = apiConfigProvider;
    }

    @Override
    public AnalyticsTracker get() {
        // ApiConfig is read last, and because it is built from two Environments, resolving it can
        // call into the Environment factories.
        return create(appModule, contextProvider.get(), accountManagerProvider.get(), apiConfigProvider.get());
    }

    /**
     * A null tracker throws NullPointerException.
     */
    public static AnalyticsTracker create(ApplicationModule appModule, Context context, AccountManager accountManager, ApiConfig apiConfig) {
        return Preconditions.checkNotNullFromProvides(appModule.provideSessionTracker(context, accountManager, apiConfig));
    }
}
