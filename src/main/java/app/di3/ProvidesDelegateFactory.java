package app.di3;

import com.telvilia.mobile.video.commons.helpers.ScreenNameTracker;

import app.auth.VideoAuthService;

import app.tracking.GarneRelLogger;

import account.AccountManager;

import app.analytics6.ModelSink;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies GarneRelLogger by passing the sink, account manager, auth service and screen tracker
 * to provideAuthFlow.
 */
public final class ProvidesDelegateFactory implements Factory<GarneRelLogger> {
    public static GarneRelLogger provide(AppProvidersModule appProvidersModule, ModelSink modelSink, AccountManager accountManager, VideoAuthService videoAuthService, ScreenNameTracker screenNameTracker) {
        return Preconditions.checkNotNullFromProvides(appProvidersModule.provideAuthFlow(modelSink, accountManager, videoAuthService, screenNameTracker));
    }
}
