/*
 * Builds a GarneRelLogger for the dependency graph. It pulls a ModelSink, AccountManager,
 * VideoAuthService and ScreenNameTracker from their providers and passes them, with the module
 * instance, to the module's provideAuthFlow. The work is split in two. get resolves the four
 * providers in field order. The static provide makes the module call and the null check, so code
 * that already holds the four objects can call provide and skip the providers.
 */
package app.di3;

import com.telvilia.mobile.video.commons.helpers.ScreenNameTracker;

import app.auth.VideoAuthService;

import app.tracking.GarneRelLogger;

import app.config.AccountManager;

import app.analytics6.ModelSink;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies GarneRelLogger by passing the sink, account manager, auth service and screen tracker
 * to provideAuthFlow.
 */
public final class ProvidesDelegateFactory implements Factory<GarneRelLogger> {
    private final AppProvidersModule appProvidersModule;
    private final javax.inject.Provider<ModelSink> modelSinkProvider;
    private final javax.inject.Provider<AccountManager> accountManagerProvider;
    private final javax.inject.Provider<VideoAuthService> videoAuthServiceProvider;
    private final javax.inject.Provider<ScreenNameTracker> screenNameTrackerProvider;

    public ProvidesDelegateFactory(AppProvidersModule appProvidersModule, javax.inject.Provider<ModelSink> modelSinkProvider, javax.inject.Provider<AccountManager> accountManagerProvider, javax.inject.Provider<VideoAuthService> videoAuthServiceProvider, javax.inject.Provider<ScreenNameTracker> screenNameTrackerProvider) {
        this.appProvidersModule = appProvidersModule;
        this.modelSinkProvider = modelSinkProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.videoAuthServiceProvider = videoAuthServiceProvider;
        this.screenNameTrackerProvider = screenNameTrackerProvider;
    }

    @Override
    public GarneRelLogger get() {
        // Each call resolves all four providers again. Whether that yields new objects or shared
        // ones depends on how each provider is scoped.
        return provide(appProvidersModule, modelSinkProvider.get(), accountManagerProvider.get(), videoAuthServiceProvider.get(), screenNameTrackerProvider.get());
    }

    public static GarneRelLogger provide(AppProvidersModule appProvidersModule, ModelSink modelSink, AccountManager accountManager, VideoAuthService videoAuthService, ScreenNameTracker screenNameTracker) {
        // checkNotNullFromProvides throws NullPointerException if provideAuthFlow returns null, so
        // neither get nor provide ever hands back null.
        return Preconditions.checkNotNullFromProvides(appProvidersModule.provideAuthFlow(modelSink, accountManager, videoAuthService, screenNameTracker));
    }
}
