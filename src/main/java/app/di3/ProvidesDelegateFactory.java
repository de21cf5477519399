package app.di3;

import com.telvilia.mobile.video.commons.helpers.ScreenNameTracker;

import app.auth.VideoAuthService;

import app.tracking.GarneRelLogger;

import account.AccountManager;

import app.analytics6.ModelSink;

/**
 * Supplies GarneRelLogger by passing the sink, account manager, auth service and screen tracker
 * to provideAuthFlow.
 */
public final class ProvidesDelegateFactory implements zl.b<GarneRelLogger> {
    public static GarneRelLogger provide(AppProvidersModule appProvidersModule, ModelSink modelSink, AccountManager accountManager, VideoAuthService videoAuthService, ScreenNameTracker screenNameTracker) {
        return zl.d.d(appProvidersModule.provideAuthFlow(modelSink, accountManager, videoAuthService, screenNameTracker));
    }
}
