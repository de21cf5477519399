/*
 * Supplies a ScreenNameTracker from the module alone: get forwards to the static provide, which
 * asks the module and turns a null result into a NullPointerException.
 */
package app.di3;

import com.telvilia.mobile.video.commons.helpers.ScreenNameTracker;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies ScreenNameTracker from providePageSourceNavigator, passed through Preconditions.checkNotNullFromProvides.
 */
public final class ProvidesHelperFactory implements Factory<ScreenNameTracker> {
    /**
     * Fixed at construction and reused for every get, so each call goes to the same module object.
     */
    private final AppProvidersModule appProvidersModule;

    public ProvidesHelperFactory(AppProvidersModule appProvidersModule) {
        this.appProvidersModule = appProvidersModule;
    }

    @Override
    public ScreenNameTracker get() {
        return provide(appProvidersModule);
    }

    public static ScreenNameTracker provide(AppProvidersModule appProvidersModule) {
        return Preconditions.checkNotNullFromProvides(appProvidersModule.providePageSourceNavigator());
    }
}
