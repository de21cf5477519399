package app.di3;

import com.telvilia.mobile.video.commons.helpers.ScreenNameTracker;

/**
 * Supplies ScreenNameTracker from providePageSourceNavigator, passed through zl.d.d.
 */
public final class ProvidesHelperFactory implements zl.b<ScreenNameTracker> {
    public static ScreenNameTracker provide(AppProvidersModule appProvidersModule) {
        return zl.d.d(appProvidersModule.providePageSourceNavigator());
    }
}
