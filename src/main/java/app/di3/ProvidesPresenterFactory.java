/*
 * Supplies a DownloadTrackingManager by resolving a ModelSink, AccountManager and
 * ScreenNameTracker from their providers and passing them to the module's provideTrackingHelper.
 * get does the provider lookups in field order and hands off to the static provide. provide makes
 * the module call and turns a null result into a NullPointerException, so code holding the three
 * objects can call it directly.
 */
package app.di3;

import com.telvilia.mobile.video.commons.helpers.ScreenNameTracker;

import app.config.AccountManager;

import app.download.tracking.DownloadTrackingManager;

import app.analytics6.ModelSink;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Holds the module plus one provider per dependency. None is resolved until get runs, so
 * constructing the factory does not touch the graph.
 */
public final class ProvidesPresenterFactory implements Factory<DownloadTrackingManager> {
    private final AppProvidersModule appProvidersModule;
    private final javax.inject.Provider<ModelSink> modelSinkProvider;
    private final javax.inject.Provider<AccountManager> accountManagerProvider;
    private final javax.inject.Provider<ScreenNameTracker> screenNameTrackerProvider;

    public ProvidesPresenterFactory(AppProvidersModule appProvidersModule, javax.inject.Provider<ModelSink> modelSinkProvider, javax.inject.Provider<AccountManager> accountManagerProvider, javax.inject.Provider<ScreenNameTracker> screenNameTrackerProvider) {
        this.appProvidersModule = appProvidersModule;
        this.modelSinkProvider = modelSinkProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.screenNameTrackerProvider = screenNameTrackerProvider;
    }

    @Override
    public DownloadTrackingManager get() {
        return provide(appProvidersModule, modelSinkProvider.get(), accountManagerProvider.get(), screenNameTrackerProvider.get());
    }

    public static DownloadTrackingManager provide(AppProvidersModule appProvidersModule, ModelSink modelSink, AccountManager accountManager, ScreenNameTracker screenNameTracker) {
        return Preconditions.checkNotNullFromProvides(appProvidersModule.provideTrackingHelper(modelSink, accountManager, screenNameTracker));
    }
}
